package app.browser.coroutine

import androidx.datastore.preferences.core.edit
import app.browser.store.BrowserSettingsRepository
import app.browser.store.SetIntPrefCContinuation
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

class UpdateSettingJob(private val model: BrowserViewModel, private val settingId: Int) {

    suspend fun run() {
        val browserRepository = (model.browserRepository as BrowserSettingsRepository)
        val dataStore = browserRepository.dataStore
        // DataStore's edit applies the change atomically and suspends until it is written to disk.
        dataStore.edit(
            SetIntPrefCContinuation(settingId)
        )
    }
}

/*
 * Runs as a suspending block for a CoroutineScope. It casts the view model's repository to
 * BrowserSettingsRepository and applies a DataStore edit built from settingId.
 */
package app.browser.coroutine

import androidx.datastore.preferences.core.edit
import app.browser.store.BrowserSettingsRepository
import app.browser.store.SetIntPrefCContinuation
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

class UpdateSettingJob(
    private val model: BrowserViewModel,
    private val settingId: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Invoking the job only delegates to run.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()


    suspend fun run() {
        val browserRepository = (model.getBrowserRepository() as BrowserSettingsRepository)
        val dataStore = browserRepository.dataStore
        // The edit call suspends until the change is applied and persisted atomically. The
        // SetIntPrefCContinuation is cast to the transform type that edit expects.
        dataStore.edit(
            SetIntPrefCContinuation(settingId, null) as suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit
        )
    }
}

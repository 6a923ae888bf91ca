package app.browser.coroutine

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.browser.store.BrowserSettingsRepository
import app.browser.store.SetBooleanPrefDContinuation
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/**
 * Persists a boolean flag in the browser settings store.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun persistBrowserFlag(
    viewModel: BrowserViewModel,
    enabled: Boolean,
) {
    (viewModel.getBrowserRepository() as BrowserSettingsRepository).dataStore.edit(
        SetBooleanPrefDContinuation(enabled, null) as suspend (MutablePreferences) -> Unit,
    )
}

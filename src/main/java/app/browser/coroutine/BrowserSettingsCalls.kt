package app.browser.coroutine

import app.browser.store.BrowserSettingsRepository
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/** SaveLimitPreferenceTask's write: the browser settings store's setLimitPreference. */
suspend fun BrowserViewModel.setLimitPreference(limit: Int) {
    (getBrowserRepository() as BrowserSettingsRepository).setLimitPreference(limit)
}

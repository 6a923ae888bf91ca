/*
 * Suspends while the settings repository's apiService clears history.
 */
package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

suspend fun BrowserViewModel.clearCacheTask() {
    settingsRepository.run {
        apiService.clearHistory()
    }
}

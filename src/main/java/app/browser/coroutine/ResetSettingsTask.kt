package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/**
 * Delegates to the search engine repository's resetSettings, suspending until it returns.
 */
suspend fun BrowserViewModel.resetSettingsTask() {
    searchEngineRepository.run {
        resetSettings()
    }
}

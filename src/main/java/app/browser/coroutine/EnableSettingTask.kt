package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/**
 * Passes true to the search engine repository's setReset and suspends until it returns.
 */
suspend fun BrowserViewModel.enableSettingTask() {
    searchEngineRepository.run {
        setReset(true)
    }
}

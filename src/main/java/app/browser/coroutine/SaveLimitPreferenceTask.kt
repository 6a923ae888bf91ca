package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/**
 * Hands the limit to browserRepository's setLimitPreference, suspending until it returns.
 */
suspend fun BrowserViewModel.saveLimitPreferenceTask(limit: Int) {
    browserRepository.run {
        setLimitPreference(limit)
    }
}

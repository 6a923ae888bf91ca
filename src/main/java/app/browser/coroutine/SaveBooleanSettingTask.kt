package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/**
 * Passes the flag to browserRepository's setFlagPolicy and suspends until it completes.
 */
suspend fun BrowserViewModel.saveBooleanSettingTask(enabled: Boolean){
    browserRepository.run {
        setFlagPolicy(enabled)
    }
}

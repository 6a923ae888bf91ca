package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

suspend fun BrowserViewModel.saveFlagPreferenceTask(flag: Boolean) {
    browserRepository.run {
        // Writes the flag through browserRepository; the caller's value is stored unchanged.
        setFlagPreference(flag)
    }
}

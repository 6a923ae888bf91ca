package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

suspend fun BrowserViewModel.disableSettingTask(enabled: Boolean) {
    browserRepository.run {
        // Writes the given value as is, so passing true stores true.
        setExternalRedirect(enabled)
    }
}

package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

suspend fun BrowserViewModel.saveIntSettingTask(value: Int) {
    userAgentRepository.run {
        // Stores the value through userAgentRepository without any range check here.
        setLocationPriority(value)
    }
}

package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.firstOrNull

/**
 * Returns historyLimitFlow's first value, or 100 when that flow is empty or its first value is
 * null.
 */
suspend fun BrowserViewModel.readLimitSettingTask(): Int {
    val limitSpeedFlow = browserRepository.run {
        historyLimitFlow.firstOrNull() ?: 100
    }
    return limitSpeedFlow
}

package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads browserRepository's first themePreferenceFlow value, falling back to 0 when the flow is
 * empty or emits null.
 */
suspend fun BrowserViewModel.readCountSettingTask(): Int {
    return browserRepository.run {
        themePreferenceFlow.firstOrNull() ?: 0
    }
}

package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.firstOrNull

suspend fun BrowserViewModel.readFirstIntTask(): Int {
    return browserRepository.run {
        // Reads one value only; an empty flow or null gives 0.
        locationPriorityFlow.firstOrNull() ?: 0
    }
}

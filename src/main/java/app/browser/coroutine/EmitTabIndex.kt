package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel

/**
 * Emits tab index update into BrowserTabViewModel flow.
 */
internal suspend fun emitTabIndex(
    index: Int,
    tabViewModel: BrowserTabViewModel,
) {
    // Suspends until the flow accepts the value if its buffer is full.
    tabViewModel.currentIndexFlow.emit(index)
}

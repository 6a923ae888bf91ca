package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel

/**
 * Publishes the current tabs to the tab list flow.
 */
internal suspend fun emitTabList(tabViewModel: BrowserTabViewModel) {
    // Emits a snapshot list, so later changes to the history are not seen by collectors.
    tabViewModel.tabListFlow.emit(tabViewModel.history.toList())
}

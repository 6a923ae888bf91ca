package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel

/**
 * Publishes the current tabs to the tab list flow.
 */
internal suspend fun emitTabList(tabViewModel: BrowserTabViewModel) {
    // Emits a snapshot list, so later changes to the history are not seen by collectors.
    tabViewModel.tabListFlow.emit(tabViewModel.history.toList())
}

/** BrowserTabViewModel.refreshTabs's launch block (Java passes a null completion). */
class EmitTabList(
    private val tabViewModel: BrowserTabViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = emitTabList(tabViewModel)
}

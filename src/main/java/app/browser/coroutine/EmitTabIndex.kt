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

/** BrowserTabViewModel.setCurrentIndex's launch block (Java passes a null completion). */
class EmitTabIndex(
    private val index: Int,
    private val tabViewModel: BrowserTabViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = emitTabIndex(index, tabViewModel)
}

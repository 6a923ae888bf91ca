/*
 * Feeds every tab list emission of the fragment's BrowserTabViewModel to TabPreviewListCollector;
 * TabPreviewTabCollector turns that suspend function into a block that takes a CoroutineScope and
 * ignores it.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the tab list state of the fragment's BrowserTabViewModel.
 */
suspend fun collectTabPreviewTabs(fragment: TabPreviewFragment) {
    val viewModel = fragment.browserTabViewModel.value as BrowserTabViewModel
    // collectLatest cancels a handler call still working on an older tab list when a newer list is
    // emitted.
    viewModel.tabListState.collectLatest(TabPreviewListCollector(fragment, null) as suspend (Any?) -> Unit)
}

/** Launched by TabPreviewFragmentLauncher (Java passes a null completion). */
class TabPreviewTabCollector(
    private val fragment: TabPreviewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collectTabPreviewTabs(fragment)
}

/*
 * Feeds every edit mode value of the fragment's BrowserViewModel to TabPreviewSelectionUpdater;
 * TabPreviewViewModelCollector turns that suspend function into a block that takes a
 * CoroutineScope and ignores it.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the tab preview state of the fragment's BrowserViewModel.
 */
suspend fun collectTabPreviewViewModel(fragment: TabPreviewFragment) {
    val viewModel = fragment.browserViewModel.value as BrowserViewModel
    // collectLatest cancels a handler call still running for an older edit mode value when a new
    // value arrives.
    viewModel.editModeState.collectLatest(TabPreviewSelectionUpdater(fragment, null) as suspend (Any?) -> Unit)
}

/** Launched by TabPreviewFragmentLauncher (Java passes a null completion). */
class TabPreviewViewModelCollector(
    private val fragment: TabPreviewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collectTabPreviewViewModel(fragment)
}

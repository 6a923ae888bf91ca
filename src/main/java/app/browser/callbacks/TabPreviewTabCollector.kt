package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the tab list state of the fragment's BrowserTabViewModel.
 */
suspend fun collectTabPreviewTabs(fragment: TabPreviewFragment) {
    // Fails with ClassCastException if the lazy value is not a BrowserTabViewModel.
    val viewModel = fragment.browserTabViewModel.value as BrowserTabViewModel
    // A newer tab list cancels any collector work still running for the previous one.
    viewModel.tabListState.collectLatest(TabPreviewTabItemCollector(fragment))
}

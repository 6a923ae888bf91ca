package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the tab preview state of the fragment's BrowserViewModel.
 */
suspend fun collectTabPreviewViewModel(fragment: TabPreviewFragment) {
    // Throws ClassCastException if the lazy value is not a BrowserViewModel.
    val viewModel = fragment.browserViewModel.value as BrowserViewModel
    // A newer preview state cancels collector work still running for the older one.
    viewModel.tabPreviewState.collectLatest(TabPreviewViewModelItemCollector(fragment))
}

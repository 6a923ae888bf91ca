/*
 * Collects tabState4 from the fragment's BrowserTabViewModel and passes each value to a
 * BrowserTabsBlock. It suspends until the flow completes or the caller's coroutine is cancelled.
 */
package app.search.actions

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserTabsCollector(
    private val fragment: SearchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val block = BrowserTabsBlock(fragment, null)
        val viewModel = fragment.browserTabViewModelLazy.value as BrowserTabViewModel
        // collectLatest cancels the block still running for an older value as soon as a newer
        // value arrives.
        viewModel.tabState4.collectLatest(block)
    }
}

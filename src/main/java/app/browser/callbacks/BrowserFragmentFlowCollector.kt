package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Forwards every stateFlow emission from the fragment's view model to
 * BrowserFragmentStateCollector2.
 */
suspend fun collectBrowserFragmentFlow(fragment: BrowserFragment) {
    val dateConverter = BrowserFragment.dateConverter
    val stateFlow = fragment.getViewModel().stateFlow
    stateFlow.collectLatest(@Suppress("UNCHECKED_CAST") (BrowserFragmentStateCollector2(fragment, null) as suspend (Any?) -> Unit))
}

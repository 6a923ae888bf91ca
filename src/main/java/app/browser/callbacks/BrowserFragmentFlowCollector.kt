package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Forwards every stateFlow emission from the fragment's view model to
 * WeiboMarqueeCollector.
 */
suspend fun collectBrowserFragmentFlow(fragment: BrowserFragment) {
    val dateConverter = BrowserFragment.dateConverter
    val stateFlow = fragment.getViewModel().stateFlow
    stateFlow.collectLatest(@Suppress("UNCHECKED_CAST") (WeiboMarqueeCollector(fragment, null) as suspend (Any?) -> Unit))
}

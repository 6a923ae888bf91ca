package app.browser.callbacks

import app.common.ExplorerRootResolver
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/**
 * Forwards every stateFlow emission from the fragment's view model to
 * BrowserFragmentStateCollector2.
 */
suspend fun collectBrowserFragmentFlow(fragment: BrowserFragment) {
    val dateConverter = BrowserFragment.dateConverter
    val stateFlow = fragment.getViewModel().stateFlow
    ExplorerRootResolver.collectWith(stateFlow, BrowserFragmentStateCollector2(fragment))
}

/*
 * Picks, by kind, which flow to forward to a collector for each upstream value. Kinds 0 to 4 read
 * the tab at the incoming index and re-emit one of that tab's flows. When the tab or the flow is
 * null, they fall back to a one-value default flow. Any other kind forwards a CombinedFlow built
 * on the view model's tab list flow. TabStateCollector only fixes kind and view model, so each
 * upstream value reaches collectTabState as its argument.
 */
package app.browser.coroutine

import app.browser.store.CombinedFlow
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Forwards one state flow of the selected tab into the collector, or a flow of a
 * default value when the tab or its flow is missing.
 */
internal suspend fun collectTabState(
    kind: Int,
    tabViewModel: BrowserTabViewModel,
    argument: Any?,
    collector: FlowCollector<Any?>,
) {
    // emitAll suspends until the chosen flow completes, so a long-lived flow keeps this call
    // running.
    when (kind) {
        0 -> {
            // The argument must be a Number, so 2 or 2L both give index 2. Anything else throws
            // ClassCastException.
            val index = (argument as Number).toInt()
            // A null from getTab passes the nullable cast and selects the default flow. A
            // non-fragment tab throws.
            val fragment = tabViewModel.getTab(index) as BrowserFragment?
            collector.emitAll(fragment?.entriesFlow ?: flowOf(emptyList<Any?>()))
        }
        // Kinds 1 and 2 fall back to a single false.
        1 -> {
            val index = (argument as Number).toInt()
            val fragment = tabViewModel.getTab(index) as BrowserFragment?
            collector.emitAll(fragment?.primaryFlagFlow ?: flowOf(false))
        }
        2 -> {
            val index = (argument as Number).toInt()
            val fragment = tabViewModel.getTab(index) as BrowserFragment?
            collector.emitAll(fragment?.secondaryFlagFlow ?: flowOf(false))
        }
        // Each link in the chain may be null, and any null yields false.
        3 -> {
            val index = (argument as Number).toInt()
            val fragment = tabViewModel.getTab(index) as BrowserFragment?
            collector.emitAll(
                fragment?.favoriteViewModel?.value?.favoriteState ?: flowOf(false),
            )
        }
        // Falls back to a single pair of empty strings.
        4 -> {
            val index = (argument as Number).toInt()
            val fragment = tabViewModel.getTab(index) as BrowserFragment?
            collector.emitAll(fragment?.textPairFlow ?: flowOf("" to ""))
        }
        else -> {
            val tabs = argument as List<*>
            collector.emitAll(CombinedFlow(1, tabViewModel.tabListFlow, tabViewModel))
        }
    }
}

/** transformLatest body of BrowserTabViewModel's tabState0..4 and tabListState (Java passes a null completion). */
class TabStateCollector(
    private val kind: Int,
    private val tabViewModel: BrowserTabViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * The upstream value becomes the argument, for example the selected tab index.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) =
        collectTabState(kind, tabViewModel, value, collector)
}

package app.browser.callbacks

import androidx.lifecycle.lifecycleScope
import com.welveno.android.rocketbrowser.ui.browser.HotSearchFragment
import com.welveno.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/*
 * The child coroutines the hot-search launchers start in their lifecycle scope: each collects the
 * hot-search list of the search view model (SearchViewModel.results) into its page.
 */

/** Hot-search list page: every emitted list is shown as it is. */
class HotSearchFragmentResultsCollector(
    private val fragment: HotSearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The applier of an older list is cancelled when a newer one arrives. The search view model
     * must be a SearchViewModel, or the cast throws before collecting starts.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.searchViewModel.value as SearchViewModel).results
            .collectLatest(HotSearchResultsApplier(fragment, null) as suspend (Any?) -> Unit)
    }
}

/** Compact hot-search block: the first five entries of each list (HotSearchFetchJob). */
@Suppress("UNCHECKED_CAST")
suspend fun collectHotSearchK2(fragment: HotSearchK2Fragment) {
    (fragment.searchViewModel.value as SearchViewModel).results
        .collectLatest(HotSearchFetchJob(fragment, null) as suspend (Any?) -> Unit)
}

/** Compact hot-search block, as started by HotSearchSyncJob: the first five entries of each list. */
class HotSearchCollectJob(
    private val fragment: HotSearchK2Fragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This reads the same source as collectHotSearchK2 but goes through HotSearchLoadJob. A newer
     * list cancels the job still running for the previous one.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.searchViewModel.value as SearchViewModel).results
            .collectLatest(HotSearchLoadJob(fragment, null) as suspend (Any?) -> Unit)
    }
}

/** Rotating hot-search block: keeps the full list in the page (collectHotSearchFlow). */
class HotSearchFlowCollector(
    private val fragment: HotSearchV2Fragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; collectHotSearchFlow does the collecting.
     */
    override suspend fun invoke(scope: CoroutineScope) = collectHotSearchFlow(fragment)
}

/** Redraws the rotating block once HotSearchShuffler has picked the entries to show. */
@Suppress("UNCHECKED_CAST")
fun shuffleHotSearch(fragment: HotSearchV2Fragment) {
    // The redraw is cancelled when the page's view is destroyed. viewLifecycleOwner throws if it
    // is read while the fragment has no view.
    fragment.viewLifecycleOwner.lifecycleScope.launch(
        block = HotSearchNotifyCollector(fragment, null) as suspend CoroutineScope.() -> Unit
    )
}

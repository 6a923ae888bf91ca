package app.browser.callbacks

import app.common.ExplorerRootResolver
import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel

/**
 * Collects the search view model's results flow and hands each emission to a
 * HotSearchListRefresher bound to this fragment.
 */
suspend fun collectHotSearchFlow(fragment: HotSearchV2Fragment) {
    val flow = (fragment.searchViewModel.value as SearchViewModel).results
    ExplorerRootResolver.collectWith(flow, HotSearchListRefresher(fragment))
}

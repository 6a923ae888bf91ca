/*
 * Collects the search view model's results and hands each one to HotSearchListRefresher; a newer
 * result cancels unfinished work for the previous one.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun collectHotSearchFlow(fragment: HotSearchV2Fragment) {
    val flow = (fragment.searchViewModel.value as SearchViewModel).results
    flow.collectLatest(HotSearchListRefresher(fragment, null) as suspend (Any?) -> Unit)
}

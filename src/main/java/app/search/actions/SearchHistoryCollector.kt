/*
 * Collects the view model's historyStream and passes each value to a SearchHistoryBlock.
 * collectLatest drops the work for a stale value when a newer one arrives.
 */
package app.search.actions

import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SearchHistoryCollector(
    private val fragment: SearchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val block = SearchHistoryBlock(fragment, null)
        fragment.viewModel.historyStream.collectLatest(block)
    }
}

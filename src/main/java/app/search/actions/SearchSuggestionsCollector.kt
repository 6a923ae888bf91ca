/*
 * Collects the view model's suggestionFlow and hands each value to a SearchSuggestionsBlock.
 * collectLatest cancels the block for an older value once a newer one arrives.
 */
package app.search.actions

import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SearchSuggestionsCollector(
    private val fragment: SearchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val block = SearchSuggestionsBlock(fragment, null)
        fragment.viewModel.suggestionFlow.collectLatest(block)
    }
}

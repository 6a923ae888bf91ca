/*
 * Collects the view model's engineFlow and hands each value to a SearchEnginesBlock, with
 * collectLatest cancelling work for a stale value once a newer one arrives.
 */
package app.search.actions

import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SearchEnginesCollector(
    private val fragment: SearchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val block = SearchEnginesBlock(fragment, null)
        fragment.viewModel.engineFlow.collectLatest(block)
    }
}

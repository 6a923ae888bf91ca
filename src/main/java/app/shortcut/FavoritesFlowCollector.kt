/*
 * Collects the view model's search results, cancelling the previous handler run whenever a newer
 * value arrives.
 */
package app.shortcut

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment

suspend fun FavoritesShortCutFragment.FavoritesFlowCollector() {
    val viewModel = viewModel.value
    viewModel.searchResults.collectLatest(FavoritesShortCutCollector(this, null) as suspend (Any?) -> Unit)
}

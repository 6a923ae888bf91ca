package app.viewmodel

import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sets the search text of the favorites page; the view model re-queries the bookmarks whenever
 * dataState changes.
 */
class SearchFavoritesTask(
    private val viewModel: FavoritesViewModel,
    private val query: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The query is emitted unchanged, null included; nothing is trimmed or checked here.
        viewModel.dataState.emit(query)
    }
}

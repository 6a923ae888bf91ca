package app.shortcut

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel

/**
 * Suspends for as long as searchResults keeps emitting; each value goes to the fragment's
 * collector.
 */
suspend fun FavoritesShortCutFragment.FavoritesFlowCollector() {
    val viewModel = viewModel.value as ShortCutViewModel
    viewModel.searchResults.collectLatest(FavoritesShortCutCollector(this, null) as suspend (Any?) -> Unit)
}

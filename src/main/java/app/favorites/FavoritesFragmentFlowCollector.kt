/*
 * Coroutine body that collects the favorites view model's selectionState and passes each value to
 * FavoritesEditModeUpdater.
 */
package app.favorites

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FavoritesFragmentFlowCollector(private val fragment: FavoritesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selectionState = fragment.viewModel().selectionState
        // collectLatest drops an unfinished update when selectionState emits again.
        selectionState.collectLatest(FavoritesEditModeUpdater(fragment, null) as suspend (Any?) -> Unit)
    }
}

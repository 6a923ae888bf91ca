package app.favorites

import app.explorer.ExplorerRootResolver
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import kotlinx.coroutines.CoroutineScope

class FavoritesFragmentFlowCollector(private val fragment: FavoritesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selectionState = fragment.viewModel().selectionState
        // Each selectionState emission goes to FavoritesEditModeUpdater; this suspends while the
        // flow is being collected.
        ExplorerRootResolver.collectFlow(selectionState, FavoritesEditModeUpdater(fragment))
    }
}

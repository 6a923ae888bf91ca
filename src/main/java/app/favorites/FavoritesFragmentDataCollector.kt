/*
 * Coroutine body that collects the favorites fragment view model's stateFlow and hands each value
 * to FavoritesListUpdater, cancelling an unfinished update when a newer value arrives.
 */
package app.favorites

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FavoritesFragmentDataCollector(private val fragment: FavoritesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = fragment.viewModel().stateFlow
        stateFlow.collectLatest(FavoritesListUpdater(fragment, null) as suspend (Any?) -> Unit)
    }
}

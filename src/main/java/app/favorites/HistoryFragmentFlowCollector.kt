/*
 * Coroutine body that collects the history view model's stateFlow and passes each value to
 * HistoryListUpdater, and collectLatest cancels an update still running when a newer value
 * arrives.
 */
package app.favorites

import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class HistoryFragmentFlowCollector(private val fragment: HistoryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = fragment.viewModel().stateFlow
        stateFlow.collectLatest(HistoryListUpdater(fragment, null) as suspend (Any?) -> Unit)
    }
}

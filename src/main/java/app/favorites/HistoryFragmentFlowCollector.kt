package app.favorites

import app.explorer.ExplorerRootResolver
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import kotlinx.coroutines.CoroutineScope

class HistoryFragmentFlowCollector(private val fragment: HistoryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = fragment.viewModel().stateFlow
        // Each stateFlow emission goes to HistoryListUpdater; this suspends while the flow is
        // being collected.
        ExplorerRootResolver.collectFlow(stateFlow, HistoryListUpdater(fragment))
    }
}

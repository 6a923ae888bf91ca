package app.favorites

import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts the history fragment's two collectors side by side in the given scope: the rows
 * (HistoryListUpdater) and the selection mode (HistoryEditModeUpdater).
 */
class HistoryCollectBlock(private val fragment: HistoryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both launches return at once. invoke does not wait, and the collectors run until the
        // given scope is cancelled or their flows complete.
        scope.launch(block = HistoryFragmentFlowCollector(fragment))
        scope.launch { fragment.viewModel().selectionState.collectLatest(HistoryEditModeUpdater(fragment)) }
    }
}

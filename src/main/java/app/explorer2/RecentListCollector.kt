/*
 * Runs as a coroutine that feeds the explorer activity's recent-files lists to an updater.
 */
package app.explorer2

import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/** Launched by HomeLoader: every list of recent files goes to RecentListUpdater. */
class RecentListCollector(
    private val activity: ExplorerMainActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an update still running for an older list as soon as a newer list
        // arrives.
        activity.recentFileViewModel.recentFiles.collectLatest(RecentListUpdater(activity, null) as suspend (Any?) -> Unit)
    }
}

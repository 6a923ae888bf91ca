/*
 * Runs as a coroutine that feeds the explorer activity's storage statistics to the header updater.
 */
package app.explorer2

import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/** Launched by HomeLoader: every storage summary goes to StorageHeaderUpdater. */
class StorageHeaderCollector(
    private val activity: ExplorerMainActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * As a StateFlow it hands over its current summary at once, then only values unequal to the
     * last one; the cast lets the untyped updater collect it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.statisticsViewModel.statisticsFlow as StateFlow<Any?>)
            .collectLatest(StorageHeaderUpdater(activity, null) as suspend (Any?) -> Unit)
    }
}

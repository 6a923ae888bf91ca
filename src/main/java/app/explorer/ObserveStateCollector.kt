/*
 * Feeds each value of the activity view model's stateFlow to ListUpdate. With collectLatest, a
 * newer state cancels an unfinished list update, and the call suspends until the flow completes or
 * the coroutine is cancelled.
 */
package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ObserveStateCollector(
    private val activity: StorageExplorerActivity, continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel().stateFlow.collectLatest(
                app.explorer.ListUpdate(activity, null) as suspend (Any?) -> Unit)
    }
}

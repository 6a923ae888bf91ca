/*
 * Collects the edit-mode selectedState of StorageExplorerActivity and passes each value to
 * SelectionUpdate, cancelling a still-running update when a newer selection is emitted.
 */
package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** StorageExplorerActivity 状态响应逻辑 */
class StorageStateCollector(private val activity: StorageExplorerActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.editModeViewModel.selectedState.collectLatest(SelectionUpdate(activity, null) as suspend (Any?) -> Unit)
    }
}

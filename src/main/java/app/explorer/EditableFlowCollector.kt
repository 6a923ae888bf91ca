/*
 * Collects the selectedState flow of the activity's editModeViewModel and hands each value to
 * EditSelectionUpdate; collectLatest cancels a still-running update when a newer selection is
 * emitted.
 */
package app.explorer

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import kotlinx.coroutines.flow.collectLatest

/** BaseExplorerEditableActivity 编辑模式选中状态收集 */
class EditableFlowCollector(private val activity: BaseExplorerEditableActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.editModeViewModel.selectedState.collectLatest(EditSelectionUpdate(activity, null) as suspend (Any?) -> Unit)
    }
}

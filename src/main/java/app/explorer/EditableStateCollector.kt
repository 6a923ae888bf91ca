/*
 * Collects the editMode flow of the activity's editModeViewModel and passes each value to
 * EditBarVisibility; a new mode value cancels the handler still running for the previous one.
 */
package app.explorer

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import kotlinx.coroutines.flow.collectLatest

/** BaseExplorerEditableActivity 底部编辑栏状态响应 */
class EditableStateCollector(private val activity: BaseExplorerEditableActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.editModeViewModel.editMode.collectLatest(EditBarVisibility(activity, null) as suspend (Any?) -> Unit)
    }
}

package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import kotlinx.coroutines.flow.collectLatest

/** BaseExplorerEditableActivity 编辑模式选中状态收集 */
class EditableFlowCollector(private val activity: BaseExplorerEditableActivity) {
    suspend fun collect() {
        // Selection changes on the editable page are handled by EditSelectionUpdate.
        activity.editModeViewModel.selectedState.collectLatest(EditSelectionUpdate(activity))
    }
}

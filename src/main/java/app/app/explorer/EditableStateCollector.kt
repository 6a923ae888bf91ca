package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import kotlinx.coroutines.flow.collectLatest

/** BaseExplorerEditableActivity 底部编辑栏状态响应 */
class EditableStateCollector(private val activity: BaseExplorerEditableActivity) {
    suspend fun collect() {
        // Each new editMode value is handed to EditBarVisibility, which shows or hides the bottom
        // edit bar.
        activity.editModeViewModel.editMode.collectLatest(EditBarVisibility(activity))
    }
}

package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity

/** BaseExplorerEditableActivity 底部编辑栏状态响应 */
class EditableStateCollector(private val activity: BaseExplorerEditableActivity) {
    suspend fun collect() {
        // Each new editMode value is handed to EditBarVisibility, which shows or hides the bottom
        // edit bar.
        g5.n_2.i(activity.editModeViewModel.editMode, EditBarVisibility(activity))
    }
}

package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlinx.coroutines.flow.collectLatest

class ObserveDialogCollector(
    private val activity: StorageExplorerActivity
) {
    suspend operator fun invoke() {
        // Every emitted dialog is shown when observed, then the edit mode menu is rebuilt.
        activity.storageActions().dialogFlow.collectLatest{ dialog ->
            dialog.observe(activity) {
                it.show(activity)
                //构建编辑模式菜单
                EditModeToggle(activity)
            }
        }
    }
}

package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlinx.coroutines.flow.collectLatest

/** StorageExplorerActivity 状态响应逻辑 */
class StorageStateCollector(private val activity: StorageExplorerActivity) {
    suspend fun collect() {
        // Each new selectedState value is handed to SelectionUpdate, which refreshes the storage
        // page.
        activity.editModeViewModel.selectedState.collectLatest(SelectionUpdate(activity))
    }
}

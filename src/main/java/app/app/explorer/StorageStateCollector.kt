package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity

/** StorageExplorerActivity 状态响应逻辑 */
class StorageStateCollector(private val activity: StorageExplorerActivity) {
    suspend fun collect() {
        // Each new selectedState value is handed to SelectionUpdate, which refreshes the storage
        // page.
        g5.n_2.i(activity.editModeViewModel.selectedState, SelectionUpdate(activity))
    }
}

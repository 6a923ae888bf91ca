package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlinx.coroutines.flow.collectLatest

class ObserveSelectionCollector(
    private val activity:StorageExplorerActivity
) {
    /**
     * Each new items state replaces the previous collection; a LiveData observer is added per
     * state.
     */
    suspend operator fun invoke() {
        //监听选择的文件
        activity.viewModel().itemsFlow
            .collectLatest { state ->
                state.selectItem.observe(activity) {
                    // Rebuilds the breadcrumbs on every selection change.
                    activity.breadCrumbs = BreadCrumbsUpdate(activity)
                }
            }
    }
}

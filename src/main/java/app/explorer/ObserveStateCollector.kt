package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlinx.coroutines.flow.collectLatest

class ObserveStateCollector(
    private val activity: StorageExplorerActivity
) {
    suspend operator fun invoke() {
        // collectLatest cancels work for an older state, but observers already attached to the
        // activity stay.
        activity.viewModel().stateFlow.collectLatest { state ->
            state.changeViewMode.observe(activity) {
                app.explorer.ListUpdate(activity)
            }

        }
    }
}

/*
 * Collects ids from the history fragment's view model and launches HistoryRemoveJob with them.
 */
package app.favorites

import androidx.lifecycle.viewModelScope
import app.vm.HistoryRemoveJob
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import kotlinx.coroutines.launch

class ClearHistoryAction(private val fragment: HistoryFragment) : () -> Unit {
    override fun invoke() {
        val set = fragment.viewModel().collectIds()
        val model = fragment.viewModel()
        // viewModelScope ties the job to the view model, so it keeps running until the view model
        // is cleared, not just while the fragment view exists.
        model.viewModelScope.launch(block = HistoryRemoveJob(model, set))
    }
}

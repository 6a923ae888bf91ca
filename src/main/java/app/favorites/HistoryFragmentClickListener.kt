/*
 * Click handler for the history fragment, which picks its action from the index it was built with.
 * Indices 0 to 3 act at once, while any other index asks for confirmation first.
 */
package app.favorites

import android.view.View
import androidx.lifecycle.viewModelScope
import app.vm.HistoryClearJob
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import kotlinx.coroutines.launch

class HistoryFragmentClickListener(
    private val index: Int,
    private val fragment: HistoryFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            // Index 0 clears the search field, and a null text is skipped.
            0 -> fragment.binding.editText.text?.clear()
            1 -> {
                val model = fragment.viewModel()
                // The clear job is launched and toggleState follows at once, without waiting for
                // the job.
                model.viewModelScope.launch(block = HistoryClearJob(model))
                fragment.viewModel().toggleState()
            }

            // Indices 2 and 3 only toggle state.
            2 -> fragment.viewModel().toggleState()
            3 -> fragment.viewModel().toggleState()
            else -> MessageConfirmDialog(fragment.requireContext(), ClearHistoryAction(fragment)).apply {
                title = "\u6e05\u7a7a\u6d4f\u89c8\u8bb0\u5f55"
                message = "\u662f\u5426\u6e05\u695a\u5168\u90e8\u6d4f\u89c8\u8bb0\u5f55\uff0c\u6e05\u9664\u540e\u65e0\u6cd5\u6062\u590d"
            }.show()
        }
    }
}

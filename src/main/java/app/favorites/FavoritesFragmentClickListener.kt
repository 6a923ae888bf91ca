/*
 * Click handler for the favorites fragment, which picks its action from the index it was built
 * with.
 */
package app.favorites

import android.view.View
import androidx.lifecycle.viewModelScope
import app.vm.FavoritesFragmentClearJob
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import kotlinx.coroutines.launch

class FavoritesFragmentClickListener(
    private val index: Int,
    private val fragment: FavoritesFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // 0 clears the search text, 1 launches FavoritesFragmentClearJob then toggles state, and 2
        // or any other index only toggles state.
        when (index) {
            0 -> fragment.getBinding().editText.text?.clear()
            1 -> {
                val model = fragment.viewModel()
                model.viewModelScope.launch(block = FavoritesFragmentClearJob(model))
                // toggleState runs right after launch returns, without waiting for the clear job
                // to finish.
                fragment.viewModel().toggleState()
            }

            2 -> fragment.viewModel().toggleState()
            else -> fragment.viewModel().toggleState()
        }
    }
}

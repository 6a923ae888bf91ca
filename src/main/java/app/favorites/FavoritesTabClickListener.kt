/*
 * Click handler for the favorites activity: index 0 closes the activity, and any other index
 * toggles state on the view model of the selected tab.
 */
package app.favorites

import android.view.View
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity

class FavoritesTabClickListener(
    private val index: Int,
    private val activity: FavoritesActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> activity.finish()
            // Forwards to the view model of the currently selected tab
            else -> when (activity.getBinding().tabLayout.getSelectedTabPosition()) {
                0 -> activity.getFavoritesViewModel().value.toggleState()
                1 -> activity.getBrowserHistoryViewModel().value.toggleState()
            }
        }
    }
}

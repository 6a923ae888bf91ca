/*
 * Enables the activity's edit button only when the chosen tab's idsFlow first yields a count above
 * zero.
 */
package app.favorites

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FavoritesEnabledUpdater(
    private val tabType: Int,
    private val activity: FavoritesActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // tabType 0 reads favorites and 1 reads history; any other value returns and leaves the
        // button unchanged.
        val size = when (tabType) {
            0 -> activity.getFavoritesViewModel().value.idsFlow
            1 -> activity.getBrowserHistoryViewModel().value.idsFlow
            else -> return
        }
        // first() suspends for one value, and null counts as 0, so 3 enables the button while 0 or
        // null disables it.
        activity.getBinding().editButton.setEnabled(((size.first() as Int?) ?: 0) > 0)
    }
}

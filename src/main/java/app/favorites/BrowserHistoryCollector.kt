/*
 * Coroutine body that collects the browser history view model's idsFlow and passes each value to
 * HistorySelectAllEnabler.
 */
package app.favorites

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrowserHistoryCollector(private val activity: FavoritesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val idsFlow = activity.getBrowserHistoryViewModel().value.idsFlow
        // collectLatest cancels a handler still running when a newer value arrives.
        idsFlow.collectLatest(HistorySelectAllEnabler(activity, null) as suspend (Any?) -> Unit)
    }
}

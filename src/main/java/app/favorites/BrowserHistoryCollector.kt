package app.favorites

import app.explorer.ExplorerRootResolver
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import kotlinx.coroutines.CoroutineScope

class BrowserHistoryCollector(private val activity: FavoritesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val idsFlow = activity.getBrowserHistoryViewModel().value.idsFlow
        // Each idsFlow emission goes to BrowserHistoryEmitJob; this call suspends for as long as
        // the flow is collected.
        ExplorerRootResolver.collectFlow(idsFlow, BrowserHistoryEmitJob(activity))
    }
}

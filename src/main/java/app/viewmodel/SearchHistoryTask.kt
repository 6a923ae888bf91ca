package app.viewmodel

import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sets the search text of the history page; the view model re-queries the history whenever
 * dataState changes.
 */
class SearchHistoryTask(
    private val viewModel: BrowserHistoryViewModel,
    private val query: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The query is emitted unchanged, null included; nothing is trimmed or checked here.
        viewModel.dataState.emit(query)
    }
}

package app.search.actions

import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Reads the current list of search engines once (the engine picker sheet blocks on it).
 */
class SearchEnginesQuery(
    private val model: SearchViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Takes only the first value, suspending until the flow emits one.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = model.engineFlow.first()
}

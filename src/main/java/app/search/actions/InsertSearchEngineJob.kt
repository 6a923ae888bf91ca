/*
 * From a coroutine, writes the given SearchHistory record through the search-history DAO. It runs
 * SearchHistoryWriteCallable inside a Room transaction and suspends until the callable returns.
 */
package app.search.actions

import androidx.room.CoroutinesRoom
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import app.search.store.SearchHistoryWriteCallable
import model.SearchHistory
import kotlinx.coroutines.CoroutineScope

class InsertSearchEngineJob(
    private val model: SearchViewModel,
    private val engine: SearchHistory
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = model.searchHistoryRepository.daoLazy.value
        CoroutinesRoom.execute(dao.database, true, SearchHistoryWriteCallable(dao, engine, 0))
    }
}

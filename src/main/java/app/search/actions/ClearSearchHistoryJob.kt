/*
 * From a coroutine, runs a DaoCallable built with 17 against the search-history DAO.
 * CoroutinesRoom.execute wraps it in a transaction and suspends until it returns.
 */
package app.search.actions

import androidx.room.CoroutinesRoom
import callables.DaoCallable
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope

class ClearSearchHistoryJob(
    private val model: SearchViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = model.searchHistoryRepository.daoLazy.value
        CoroutinesRoom.execute(dao.database, true, DaoCallable(dao, 17))
    }
}

package app.browser.store

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.search.store.DatabaseCallable
import app.search.store.SearchHistoryDao
import kotlinx.coroutines.flow.Flow
import model.SearchHistory
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * The search-history store of the search screen: the DAO is resolved from Koin on first use, once,
 * under a lock.
 */
class SearchHistoryRepository : KoinComponent {
    /**
     * SYNCHRONIZED makes concurrent first callers wait and share one resolved DAO.
     */
    val daoLazy: Lazy<SearchHistoryDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SearchHistoryDao>() }

    /** Every searched text, most recently used first; emits again whenever search_history changes. */
    @Suppress("UNCHECKED_CAST")
    fun observeHistory(): Flow<List<SearchHistory>> {
        val dao = daoLazy.value
        val query = RoomSQLiteQuery.acquire("select * from search_history order by updateTime desc", 0)
        // Room re-runs the query on each change to search_history; the unchecked cast assumes that
        // callable yields the list.
        return CoroutinesRoom.createFlow(dao.database, false, arrayOf("search_history"), DatabaseCallable(7, dao, query)) as Flow<List<SearchHistory>>
    }

    /**
     * Lookups go to the application-wide Koin, which must be started before daoLazy is first read.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /** Deletes every searched text (the search form's records; DaoCallable 17 = "delete from search_history"). */
    suspend fun clearHistory() {
        val dao = daoLazy.value
        // The delete runs in a transaction, so once it commits, observeHistory's flow emits an
        // empty list.
        CoroutinesRoom.execute(dao.database, true, callables.DaoCallable(dao, 17))
    }
}

/*
 * Seeds the databases with default rows, in a fixed order. It first runs the search-history and
 * preferred-user-agent loaders, each inside a Room transaction on its own database. It then writes
 * a default favorites folder and a default history category through DatabaseCallable. Each step is
 * awaited before the next one starts.
 */
package app.browser.store

import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import com.welveno.android.repository.db.CacheDatabase
import app.search.store.DatabaseCallable
import model.Bookmark
import model.HistoryItem
import favorites.FavoritesDataSource
import history.HistoryDataSource
import java.util.Date

class DefaultDataInitializer(
    private val daoHolder: KoinHolder,
) {
    suspend operator fun invoke() {
        val searchHistory = daoHolder.searchHistoryLazy.value as SearchEngineRepository
        searchHistory.cacheDatabase
            .withTransaction(SearchHistoryTransaction(searchHistory))

        val userAgents = daoHolder.userAgentLazy.value as UserAgentRepository
        (userAgents.dbLazy.value as CacheDatabase)
            .withTransaction(PreferredUserAgentLoader(userAgents))

        // Default favorites folder
        val favoritesDao = (daoHolder.favoritesLazy.value as FavoritesDataSource).favoritesDao()
        val favoritesFolder = Bookmark(-1, 0, 0, "收藏夹", Date(), null, true, "收藏夹")
        // CoroutinesRoom.execute with true runs the callable inside a transaction on the favorites
        // DAO's database and suspends until the callable returns.
        CoroutinesRoom.execute(favoritesDao.database, true, DatabaseCallable(3, favoritesDao, favoritesFolder))

        // Default history category
        val historyDao = (daoHolder.historyLazy.value as HistoryDataSource).historyDao()
        val historyCategory = HistoryItem(-1, "历史", null, "历史", Date())
        // This is the same pattern as the favorites step, but DatabaseCallable gets 1 instead of 3
        // and the history DAO instead of the favorites DAO.
        CoroutinesRoom.execute(historyDao.database, true, DatabaseCallable(1, historyDao, historyCategory))
    }
}

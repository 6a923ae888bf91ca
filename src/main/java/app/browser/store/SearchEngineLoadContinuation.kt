/*
 * Reads the currently preferred engine before the DatabaseCallable write replaces the rows with
 * defaultEngines, so that the choice can be applied again afterward.
 */
package app.browser.store

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import model.SearchEngine
import app.search.store.DatabaseCallable
import app.search.store.SearchEngineQuery
import kotlinx.coroutines.flow.first

// Rewrites the search engines, then restores the previously preferred one.
internal suspend fun SearchEngineRepository.load() {
    val repo = this.searchEngineDao
    val query = RoomSQLiteQuery.acquire("select * from search_engine where preferred = 1 limit 1", 0)
    // first() takes the flow's first emission and then stops collecting; the result is null when
    // no row has preferred = 1.
    val left = CoroutinesRoom.createFlow(
        repo.database,
        false,
        arrayOf("search_engine"),
        SearchEngineQuery(repo, query, 0)
    ).first() as SearchEngine?
    val engineDao = this.searchEngineDao
    val engines = this.defaultEngines
    CoroutinesRoom.execute(engineDao.database, true, DatabaseCallable(6, engineDao, engines))
    // Without an earlier preferred engine, the outcome of the rewrite stands.
    if (left != null) {
        val db = this.cacheDatabase
        db.withTransaction {
            setDefaultEngine(left)
        }
    }
}

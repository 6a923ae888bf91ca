package app.browser.coroutine

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.search.store.SearchEngineDao
import app.search.store.SearchEngineQuery
import kotlinx.coroutines.flow.Flow
import model.SearchEngine

/** The engine marked preferred (null when none is), re-read when the search_engine table changes. */
@Suppress("UNCHECKED_CAST")
val SearchEngineDao.preferredFlow: Flow<SearchEngine?>
    get() = CoroutinesRoom.createFlow(
        database, false, arrayOf("search_engine"),
        SearchEngineQuery(this, RoomSQLiteQuery.acquire("select * from search_engine where preferred = 1 limit 1", 0), 0),
    ) as Flow<SearchEngine?>

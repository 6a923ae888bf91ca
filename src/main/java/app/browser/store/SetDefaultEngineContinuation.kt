/*
 * Clears the preferred flag, then sets it on engine.id, as two separate Room writes; load runs
 * both inside withTransaction so that they commit together.
 */
package app.browser.store

import androidx.room.CoroutinesRoom
import model.SearchEngine
import app.search.store.SetPreferredByIdCallable
import app.search.store.SetPreferredCallable

internal suspend fun SearchEngineRepository.setDefaultEngine(engine: SearchEngine) {
    val clearDao = this.searchEngineDao
    CoroutinesRoom.execute(clearDao.database, true, SetPreferredCallable(0, clearDao))
    val setDao = this.searchEngineDao
    CoroutinesRoom.execute(setDao.database, true, SetPreferredByIdCallable(engine.id, 0, setDao))
}

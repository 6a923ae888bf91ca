/*
 * Reads the user agent whose preferred flag is 1 and passes the repository's default list to a
 * write callable. It then marks the agent it read as preferred again by id and returns that agent,
 * or null. DefaultDataInitializer runs this inside a transaction.
 */
package app.browser.store

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.search.store.DatabaseCallable
import app.search.store.UserAgentQuery
import model.UserAgent
import kotlinx.coroutines.flow.first

class PreferredUserAgentLoader(
    private val repository: UserAgentRepository
) : suspend () -> UserAgent? {
    override suspend fun invoke(): UserAgent? {
        val queryDao = repository.userAgentDao
        // The query has no bind arguments, hence the 0, and limit 1 caps the result at one row.
        val query = RoomSQLiteQuery.acquire("select * from user_agent where preferred = 1 limit 1", 0)
        // first() takes only the first emission and stops collecting, so the observed flow serves
        // as a one-shot read.
        val agent = CoroutinesRoom.createFlow(
            queryDao.database,
            false,
            arrayOf("user_agent"),
            UserAgentQuery(queryDao, query, 0)
        ).first() as UserAgent?
        // Write the default agents, then apply the preferred one again
        val dao = repository.userAgentDao
        val defaults = repository.databaseLazy.value as List<*>
        CoroutinesRoom.execute(dao.database, true, DatabaseCallable(9, dao, defaults))
        // When no row had preferred = 1, nothing is marked again and null is returned.
        if (agent != null) {
            repository.setPreferredUserAgent(agent.id)
        }
        return agent
    }
}

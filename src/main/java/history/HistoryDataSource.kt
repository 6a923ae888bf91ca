package history

import app.search.store.HistoryDao

/** Gives access to the browsing-history DAO. */
interface HistoryDataSource {
    /**
     * FetchFunction kind 0 reads the visited pages through this DAO.
     */
    fun historyDao(): HistoryDao
}

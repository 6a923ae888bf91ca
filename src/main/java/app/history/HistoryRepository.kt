package app.history

import app.search.store.HistoryDao
import history.HistoryDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The browsing-history repository: the history DAO of the app's database. */
class HistoryRepository : KoinComponent, HistoryDataSource {

    /**
     * Resolved by Koin on first access, not at construction, and it fails then if no HistoryDao is
     * bound.
     */
    val historyDao: HistoryDao by inject()

    override fun historyDao(): HistoryDao = historyDao
}

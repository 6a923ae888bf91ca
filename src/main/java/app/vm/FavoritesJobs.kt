package app.vm

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.search.store.FavoriteDao
import app.search.store.HistoryDao
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import favorites.FavoritesDataSource
import history.HistoryDataSource
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Callable

/** Deletes the bookmarks whose ids are selected on the favorites page. */
class FavoritesFragmentClearJob(private val model: FavoritesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The ids are copied first: toggleState right after the launch clears the selection.
        val ids = model.selectedIds.map { it as Int }
        // koinDelegate's value must be a FavoritesDataSource, otherwise the cast throws
        // ClassCastException.
        val dao = (model.koinDelegate.value as FavoritesDataSource).favoritesDao()
        dao.deleteByIds(ids)
    }
}

/** Deletes the history rows whose ids are selected on the history page. */
class HistoryClearJob(private val model: BrowserHistoryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every selected id must be an Int, otherwise the cast throws before anything is deleted.
        val ids = model.selectedIds.map { it as Int }
        val dao = (model.koinDelegate.value as HistoryDataSource).historyDao()
        dao.deleteByIds(ids)
    }
}

/** Deletes the given history rows (every listed row, after the clear-history confirm). */
class HistoryRemoveJob(
    private val model: BrowserHistoryViewModel,
    private val ids: Set<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = (model.koinDelegate.value as HistoryDataSource).historyDao()
        dao.deleteByIds(ids.map { it as Int })
    }
}

/** Deletes the favorite rows with these ids. */
suspend fun FavoriteDao.deleteByIds(ids: Collection<Int>) = database.deleteIds("favorite", ids)

/** Deletes the browse_history rows with these ids. */
suspend fun HistoryDao.deleteByIds(ids: Collection<Int>) = database.deleteIds("browse_history", ids)

/** Deletes the rows of [table] whose id is one of [ids] in one transaction; no ids deletes nothing. */
private suspend fun RoomDatabase.deleteIds(table: String, ids: Collection<Int>) {
    // An empty collection returns before any statement is compiled or any transaction is opened.
    if (ids.isEmpty()) return
    // true runs the callable inside Room's transaction dispatcher, never on the caller's thread.
    CoroutinesRoom.execute(this, true, Callable {
        // One compiled statement is rebound for each id, so the SQL is parsed once however many
        // ids there are.
        val statement = compileStatement("delete from $table where id = ?")
        // All deletes commit together; if one throws, none of them stay.
        beginTransaction()
        try {
            for (id in ids) {
                statement.bindLong(1, id.toLong())
                statement.executeUpdateDelete()
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    })
}

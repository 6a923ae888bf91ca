package f3

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.search.store.BookmarkQuery
import app.search.store.HistoryQuery
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import favorites.FavoritesDataSource
import history.HistoryDataSource
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * The flatMapLatest bodies of ShortCutViewModel, chosen by kind; each new trigger value (bumped
 * after a shortcut is added) starts a fresh read and cancels the previous one.
 * Kind 0 (pageTrigger): the visited pages, newest first, re-read whenever the history table changes.
 * Kind 1 (searchTrigger): the bookmarks, newest first, re-read whenever the favorite table changes.
 * The id -1 rows are the history category and the default folder, not entries.
 */
class FetchFunction(
    private val kind: Int,
    private val owner: ShortCutViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Int) -> Flow<List<Any?>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(trigger: Int): Flow<List<Any?>> {
        // Kinds other than 0 and 1 throw; MappedFlow handles the same two kinds.
        return when (kind) {
            0 -> {
                // The repository behind this delegate must be a HistoryDataSource, or the cast
                // throws.
                val dao = (owner.`searchRepository$delegate`.value as HistoryDataSource).historyDao()
                // No bound arguments, hence 0; the id -1 row is left out.
                val query = RoomSQLiteQuery.acquire("select * from browse_history where id != -1 order by visitTime desc", 0)
                // Runs outside a transaction; Room re-queries whenever browse_history is written.
                CoroutinesRoom.createFlow(dao.database, false, arrayOf("browse_history"), HistoryQuery(dao, query, 0)) as Flow<List<Any?>>
            }
            1 -> {
                // The repository behind this delegate must be a FavoritesDataSource, or the cast
                // throws.
                val dao = (owner.`categoryRepository$delegate`.value as FavoritesDataSource).favoritesDao()
                val query = RoomSQLiteQuery.acquire("select * from favorite where id != -1 order by addDate desc", 0)
                // Re-queried whenever the favorite table is written.
                CoroutinesRoom.createFlow(dao.database, false, arrayOf("favorite"), BookmarkQuery(dao, query, 0)) as Flow<List<Any?>>
            }
            else -> throw IllegalArgumentException("No fetch for kind $kind")
        }
    }
}

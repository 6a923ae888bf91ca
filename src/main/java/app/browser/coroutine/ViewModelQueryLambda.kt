package app.browser.coroutine

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.bookmark.BookmarkRepository
import app.search.store.BookmarkQuery
import app.search.store.HistoryQuery
import app.storage.StorageStatsLoader
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import favorites.FavoritesDataSource
import history.HistoryDataSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/**
 * The body of one transformLatest/combine call site, chosen by kind; captured is the view model
 * (or the combine transform) of that call site. Each new upstream value cancels the previous body.
 */
class ViewModelQueryLambda(
    private val kind: Int,
    private val captured: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Any kind other than 1, 3, 7, 8 or 10 throws, so every call site must pass one of these.
        when (kind) {
            // FavoriteStateViewModel: whether the url is saved as a favorite, re-read whenever the
            // favorite table changes; no url is never a favorite.
            1 -> {
                val url = value as String?
                if (url == null) {
                    collector.emit(false)
                } else {
                    val dao = ((captured as FavoriteStateViewModel).koinLazy.value as BookmarkRepository).favoriteDao
                    // One placeholder, filled with the url on the next line.
                    val query = RoomSQLiteQuery.acquire("select count(*) from favorite where url = ?", 1)
                    query.bindString(1, url)
                    // Room re-runs the count whenever the "favorite" table is invalidated; the
                    // table list must name what the query reads, or changes go unseen.
                    val count = CoroutinesRoom.createFlow(dao.database, false, arrayOf("favorite"), BookmarkQuery(dao, query, 2))
                    // A count of 0 gives false; any positive count, duplicate rows included, gives
                    // true.
                    collector.emitAll(count.map { (it as Int) > 0 })
                }
            }
            // FileStatisticsViewModel: the storage summary (volume sizes and the file count of each
            // category) read from its file repository; each new value of the trigger counts again.
            3 -> StorageStatsLoader(captured as FileStatisticsViewModel).collect(collector as FlowCollector<storage.StorageSummary>)
            // combine() of three flows (CombinedFlow): value is the array of their latest values.
            10 -> {
                val args = value as Array<Any?>
                // Only the first three latest values reach the transform, so combine must supply
                // at least three or this throws.
                collector.emit((captured as suspend (Any?, Any?, Any?) -> Any?).invoke(args[0], args[1], args[2]))
            }
            // BrowserHistoryViewModel: the visited pages, newest first, whose title or url holds the
            // search text in dataState (all of them while it is null or blank); re-read whenever the
            // history table changes. The id -1 row is the history category, not a page.
            7 -> {
                val dao = ((captured as BrowserHistoryViewModel).koinDelegate.value as HistoryDataSource).historyDao()
                // The search text is trimmed before binding: "  news " searches for "news".
                val query = searchQuery("browse_history", "visitTime", value as String?)
                collector.emitAll(CoroutinesRoom.createFlow(dao.database, false, arrayOf("browse_history"), HistoryQuery(dao, query, 0)))
            }
            // FavoritesViewModel: the bookmarks, newest first, whose title or url holds the search
            // text in dataState (all of them while it is null or blank); re-read whenever the favorite
            // table changes. The id -1 row is the default folder, not a bookmark.
            8 -> {
                val dao = ((captured as FavoritesViewModel).koinDelegate.value as FavoritesDataSource).favoritesDao()
                val query = searchQuery("favorite", "addDate", value as String?)
                collector.emitAll(CoroutinesRoom.createFlow(dao.database, false, arrayOf("favorite"), BookmarkQuery(dao, query, 0)))
            }
            else -> throw IllegalArgumentException("No query for kind $kind")
        }
    }

    /**
     * The rows of [table] other than the id -1 row, newest [dateColumn] first, whose title or url
     * holds [search] (all rows while it is null or blank).
     */
    private fun searchQuery(table: String, dateColumn: String, search: String?): RoomSQLiteQuery {
        // A search of only spaces trims to empty and lists every row except id -1.
        val text = search?.trim().orEmpty()
        if (text.isEmpty()) {
            // Table and column names are spliced into the SQL, so only the fixed names passed by
            // this class belong here; search text goes only through bound parameters.
            return RoomSQLiteQuery.acquire("select * from $table where id != -1 order by $dateColumn desc", 0)
        }
        return RoomSQLiteQuery.acquire(
            "select * from $table where id != -1 and (title like '%' || ? || '%' or url like '%' || ? || '%') order by $dateColumn desc",
            2
        ).apply {
            // The same text fills both placeholders, one for title and one for url; "abc" matches
            // "xabcx" in either column, and SQLite's LIKE ignores ASCII case.
            bindString(1, text)
            bindString(2, text)
        }
    }
}

package app.browser.coroutine

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.bookmark.BookmarkRepository
import app.search.store.BookmarkQuery
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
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
        when (kind) {
            // FavoriteStateViewModel: whether the url is saved as a favorite, re-read whenever the
            // favorite table changes; no url is never a favorite.
            1 -> {
                val url = value as String?
                if (url == null) {
                    collector.emit(false)
                } else {
                    val dao = ((captured as FavoriteStateViewModel).koinLazy.value as BookmarkRepository).favoriteDao
                    val query = RoomSQLiteQuery.acquire("select count(*) from favorite where url = ?", 1)
                    query.bindString(1, url)
                    val count = CoroutinesRoom.createFlow(dao.database, false, arrayOf("favorite"), BookmarkQuery(dao, query, 2))
                    collector.emitAll(count.map { (it as Int) > 0 })
                }
            }
            // combine() of three flows (CombinedFlow): value is the array of their latest values.
            10 -> {
                val args = value as Array<Any?>
                collector.emit((captured as suspend (Any?, Any?, Any?) -> Any?).invoke(args[0], args[1], args[2]))
            }
            else -> throw IllegalArgumentException("No query for kind $kind")
        }
    }
}

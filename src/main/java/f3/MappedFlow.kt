package f3

import app.entry.FavoritesBookmarkEntry
import app.entry.HistoryEntry
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.Bookmark
import model.HistoryItem

/**
 * The map{} steps of ShortCutViewModel, chosen by kind: each list the upstream emits becomes the
 * picker rows. Kind 0: history rows (linkItems); kind 1: bookmark rows (searchResults).
 */
class MappedFlow(
    private val upstream: Flow<*>,
    @Suppress("unused") private val owner: ShortCutViewModel,
    private val kind: Int,
) : Flow<Any?> {

    /**
     * Cold: each collector collects upstream afresh, and nothing is cached between collections.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            val list = value as List<*>
            // One emission per upstream list; an empty list gives an empty list of rows.
            collector.emit(
                when (kind) {
                    // Every element must be a HistoryItem, or the cast throws.
                    0 -> list.map { HistoryEntry(it as HistoryItem) }
                    1 -> list.map { FavoritesBookmarkEntry(it as Bookmark) }
                    else -> throw IllegalArgumentException("No mapping for kind $kind")
                }
            )
        }
    }
}

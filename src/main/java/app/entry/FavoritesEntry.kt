package app.entry

import model.Bookmark
import model.HistoryItem

/**
 * A row of the add-shortcut pickers: a saved bookmark (favorites page) or a visited page (history
 * page). The add continuations cast a row back to its own kind.
 */
sealed class FavoritesEntry

/** A bookmark offered as a new shortcut. */
data class FavoritesBookmarkEntry(@JvmField val bookmark: Bookmark) : FavoritesEntry()

/** A browsing-history row offered as a new shortcut. */
data class HistoryEntry(@JvmField val item: HistoryItem) : FavoritesEntry()

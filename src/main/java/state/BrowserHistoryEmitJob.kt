package state

import model.HistoryItem

/**
 * One row of the grouped browsing-history list: a date header or a visited page
 * ([FavoritesActivityClearJob]). Only page rows carry an id.
 */
abstract class BrowserHistoryEmitJob

/** A visited-page row of the history list. */
data class FavoritesActivityClearJob(@JvmField val item: HistoryItem) : BrowserHistoryEmitJob()

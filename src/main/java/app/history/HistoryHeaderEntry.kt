package app.history

import state.BrowserHistoryEmitJob

/** Date header of the history list (yyyy-MM-dd); it groups the pages visited that day and can't be selected. */
data class HistoryHeaderEntry(@JvmField val date: String) : BrowserHistoryEmitJob()

package app.browser.callbacks

import app.browser.coroutine.clearCacheTask
import app.browser.coroutine.clearHistoryTask
import app.browser.coroutine.saveLimitPreferenceTask
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/*
 * The view-model steps BrowserSheetListener runs, each through the first commit's task: the sheet's
 * choice saved, and the clear-data sheet's history and form records removed.
 */

/** The three-way sheet (mode 0: 0, 1 or 2): SaveLimitPreferenceTask, which the settings store saves as the dark mode (RocketWebView: 2 = night). */
suspend fun BrowserViewModel.saveLimitPreference(mode: Int) = saveLimitPreferenceTask(mode)

/** Every visited page (ClearHistoryTask: "delete from browse_history where id != -1"). */
suspend fun BrowserViewModel.clearHistory() = clearHistoryTask()

/** What was typed into the search form (ClearCacheTask: the search-history store, "delete from search_history"). */
suspend fun BrowserViewModel.clearFormRecords() = clearCacheTask()

package app.browser.callbacks

import androidx.datastore.preferences.core.edit
import app.browser.store.BrowserSettingsRepository
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/*
 * The view-model steps BrowserSheetListener runs: the sheet's choice saved, and the clear-data
 * sheet's history and form records removed through the app's DAOs.
 */

/** The three-way sheet (mode 0: 0, 1 or 2), saved as the page's dark mode (RocketWebView: 2 = night). */
suspend fun BrowserViewModel.saveLimitPreference(mode: Int) {
    (getBrowserRepository() as BrowserSettingsRepository).dataStore.edit { it[BrowserSettingsRepository.darkModeKey] = mode }
}

/** Every visited page ("delete from browse_history where id != -1"). */
suspend fun BrowserViewModel.clearHistory() = withContext(Dispatchers.IO) {
    val dao = GlobalContext.get().get<CacheDatabase>().historyDao()
    val statement = dao.deleteStatement.acquire()
    try {
        statement.executeUpdateDelete()
    } finally {
        dao.deleteStatement.release(statement)
    }
}

/** What was typed into the search form ("delete from search_history"). */
suspend fun BrowserViewModel.clearFormRecords() = withContext(Dispatchers.IO) {
    val dao = GlobalContext.get().get<CacheDatabase>().flowCacheDao()
    val statement = dao.clearStatement.acquire()
    try {
        statement.executeUpdateDelete()
    } finally {
        dao.clearStatement.release(statement)
    }
}

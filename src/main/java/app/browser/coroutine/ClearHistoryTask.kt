/*
 * Runs the imported clearAll extension on historyRepository's historyDao, suspending until done.
 */
package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import app.search.store.clearAll

suspend fun BrowserViewModel.clearHistoryTask() {
    historyRepository.run {
        historyDao.clearAll()
    }
}

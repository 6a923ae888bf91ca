/*
 * Casts the view model's browserRepository to BrowserSettingsRepository and passes recordId to its
 * setFontSize, suspending until that call returns.
 */
package app.browser.coroutine

import app.browser.store.BrowserSettingsRepository
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

class DeleteRecordJob(private val model: BrowserViewModel, private val recordId: Int) {

    suspend fun run() {
        val browserRepository = (model.browserRepository as BrowserSettingsRepository)
        browserRepository.setFontSize(recordId)
    }
}

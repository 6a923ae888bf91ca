package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.firstOrNull

/**
 * Returns the rank DAO's first preferredFlow value, or null if that flow completes empty.
 */
suspend fun BrowserViewModel.loadPreferredSearchEngineTask() =
    settingsRepository.rankDao.run {
        preferredFlow.firstOrNull()
    }

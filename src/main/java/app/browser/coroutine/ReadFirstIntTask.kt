/*
 * Reads the saved current-tab index from the browser settings DataStore and defines currentTabKey,
 * the key that saveIntSettingTask writes. ReadFirstIntTask wraps the read as a suspending function
 * object that Java callers can run and wait on.
 */
package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.firstOrNull
import app.browser.store.BrowserSettingsRepository
import androidx.datastore.preferences.core.intPreferencesKey

suspend fun BrowserViewModel.readFirstIntTask(): Int {
    return (getBrowserRepository() as BrowserSettingsRepository).run {
        // Only the first snapshot of data is read, so later changes are not awaited; a missing key
        // or no emission gives index 0.
        dataStore.data.firstOrNull()?.get(currentTabKey) ?: 0
    }
}

/** Index of the tab selected last (BrowserViewModel.selectTab / getCurrentTabIndex). */
internal val currentTabKey = intPreferencesKey("currentTab")

/** getCurrentTabIndex's runBlocking block (Java passes a null completion). */
class ReadFirstIntTask(
    private val viewModel: BrowserViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Int {
    // The scope is unused, and the Int comes straight from readFirstIntTask.
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Int = viewModel.readFirstIntTask()
}

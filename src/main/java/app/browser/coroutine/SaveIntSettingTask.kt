/*
 * Stores a tab index under currentTabKey in the browser settings DataStore, the key that
 * readFirstIntTask reads back. SaveIntSettingTask exposes the write to Java as a suspending
 * function object.
 */
package app.browser.coroutine

import androidx.datastore.preferences.core.edit
import app.browser.store.BrowserSettingsRepository
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

suspend fun BrowserViewModel.saveIntSettingTask(value: Int) {
    (getBrowserRepository() as BrowserSettingsRepository).run {
        // edit writes atomically and suspends until done, so a following readFirstIntTask sees
        // this value.
        dataStore.edit { it[currentTabKey] = value }
    }
}

/** selectTab's launch block (Java passes a null completion). */
class SaveIntSettingTask(
    private val viewModel: BrowserViewModel,
    private val value: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.saveIntSettingTask(value)
}

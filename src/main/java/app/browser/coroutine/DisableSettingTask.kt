/*
 * Writes a boolean preference into the browser settings DataStore. It can be called directly as a
 * suspending extension, or through DisableSettingTask, a suspending function object that lets Java
 * code launch the same write.
 */
package app.browser.coroutine

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.browser.store.BrowserSettingsRepository
import app.browser.store.SetBooleanPrefCContinuation
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

suspend fun BrowserViewModel.disableSettingTask(enabled: Boolean) {
    (getBrowserRepository() as BrowserSettingsRepository).run {
        // edit applies this block, built from enabled with a null second argument, to the
        // preferences and stores the result atomically, suspending until written.
        dataStore.edit(SetBooleanPrefCContinuation(enabled, null) as suspend (MutablePreferences) -> Unit)
    }
}

/** setEditMode's launch block: the private-mode flag (Java passes a null completion). */
class DisableSettingTask(
    private val viewModel: BrowserViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is ignored, and invoke returns only once the write has finished.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.disableSettingTask(enabled)
}

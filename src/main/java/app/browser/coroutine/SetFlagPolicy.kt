/*
 * Extension functions of BrowserViewModel write menu toggles into the browser settings store's
 * DataStore, each through its own preference-editing block. A non-suspending entry launches the
 * privacy write. getBrowserRepository must return a BrowserSettingsRepository, or the cast throws.
 */
@file:Suppress("UNCHECKED_CAST")

package app.browser.coroutine

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.browser.store.BrowserSettingsRepository
import app.browser.store.SetBooleanPrefBContinuation
import app.browser.store.SetBooleanPrefCContinuation
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.launch

/** Saves the menu's portrait-lock toggle (SaveBooleanSettingTask). */
suspend fun BrowserViewModel.setFlagPolicy(enabled: Boolean) {
    (getBrowserRepository() as BrowserSettingsRepository).dataStore.edit(
        SetBooleanPrefBContinuation(enabled, null) as suspend (MutablePreferences) -> Unit,
    )
}

/** Saves the menu's privacy-mode toggle. */
suspend fun BrowserViewModel.savePrivacyMode(enabled: Boolean) {
    (getBrowserRepository() as BrowserSettingsRepository).dataStore.edit(
        SetBooleanPrefCContinuation(enabled, null) as suspend (MutablePreferences) -> Unit,
    )
}

/** BrowserViewModel.setPrivacyMode: the privacy flag is saved on the view-model scope. */
fun BrowserViewModel.launchPrivacyMode(enabled: Boolean) {
    // The write runs on viewModelScope, so this returns before the value is saved. The write is
    // cancelled if the view model is cleared first.
    viewModelScope.launch { savePrivacyMode(enabled) }
}

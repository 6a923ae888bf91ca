package app.browser.coroutine

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.browser.store.BrowserSettingsRepository
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The browser's video setting, a flag in the browser settings store: EnableSettingTask turns it on
 * (BrowserTaskRunner, once the reward task is done) and ReadBooleanFlagTask reads it.
 */
val videoSettingKey = booleanPreferencesKey("videoSetting")

/** EnableSettingTask's write: the video-setting flag saved as given. */
suspend fun BrowserSettingsRepository.setReset(enabled: Boolean) {
    // The stored value is replaced, not toggled; saving true twice leaves it true, and the flow
    // below then emits the new value.
    dataStore.edit { it[videoSettingKey] = enabled }
}

/** The saved video-setting flag, null while it was never written (ReadBooleanFlagTask reads it as false). */
val BrowserViewModel.browserPrefPolicyFlow: Flow<Boolean?>
    get() = (getBrowserRepository() as BrowserSettingsRepository).dataStore.data.map { it[videoSettingKey] }

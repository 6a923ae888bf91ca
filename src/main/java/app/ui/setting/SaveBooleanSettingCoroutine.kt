/*
 * Writes the boolean into the settings repository's DataStore. edit applies the
 * SetBooleanPrefAContinuation transform as one atomic read-modify-write and suspends until the
 * change is stored.
 */
package app.ui.setting

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

import app.browser.store.BrowserSettingsRepository
import app.browser.store.SetBooleanPrefAContinuation
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel

internal suspend fun saveBooleanSetting(viewModel: BrowserSettingViewModel, enabled: Boolean) {
    (viewModel.stateHolder as BrowserSettingsRepository)
        .dataStore
        .edit(SetBooleanPrefAContinuation(enabled, null) as suspend (MutablePreferences) -> Unit)
}

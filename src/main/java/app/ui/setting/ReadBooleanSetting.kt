/*
 * Reads one boolean setting by taking the first value of the DataStore data wrapped in IndexedFlow
 * with 6, and gives false when that value is null.
 */
package app.ui.setting

import app.browser.store.BrowserSettingsRepository
import app.prefs.IndexedFlow
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel

import kotlinx.coroutines.flow.first

internal suspend fun readBooleanSetting(viewModel: BrowserSettingViewModel): Boolean {
    return (IndexedFlow(
        (viewModel.stateHolder as BrowserSettingsRepository)
            .dataStore
            .data,
        6,
    ).first() as Boolean?) ?: false
}

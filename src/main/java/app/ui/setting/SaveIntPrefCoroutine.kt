/*
 * Saves the value as the font size through the settings repository held by the view model.
 */
package app.ui.setting

import app.browser.store.BrowserSettingsRepository
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel

internal suspend fun saveIntPref(viewModel: BrowserSettingViewModel, value: Int) {
    (viewModel.stateHolder as BrowserSettingsRepository).setFontSize(value)
}

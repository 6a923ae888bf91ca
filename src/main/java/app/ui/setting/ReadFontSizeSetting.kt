/*
 * Returns the first value of the settings repository's preferences flow as the font size, or 100
 * when that value is null.
 */
package app.ui.setting

import app.browser.store.BrowserSettingsRepository
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel

import kotlinx.coroutines.flow.first

internal suspend fun readFontSizeSetting(viewModel: BrowserSettingViewModel): Int {
    return ((viewModel.stateHolder as BrowserSettingsRepository)
        .preferencesFlow
        .first() as Int?) ?: 100
}

/*
 * Passes the value to the user-agent repository's runInTransaction, taking the repository from the
 * view model's lazy.
 */
package app.ui.setting

import app.browser.store.UserAgentRepository
import app.browser.store.runInTransaction
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel

internal suspend fun saveIntSetting(viewModel: BrowserSettingViewModel, value: Int) {
    (viewModel.userAgentRepoLazy.value as UserAgentRepository).runInTransaction(value)
}

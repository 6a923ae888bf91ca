package app.ui.setting

import app.browser.store.UserAgentRepository
import app.model.UserAgent
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel

import kotlinx.coroutines.flow.toList

/**
 * toList returns only after the UA flow completes, so a flow that never ends would suspend this
 * forever.
 */
internal suspend fun readSettings(viewModel: BrowserSettingViewModel): List<UserAgent> {
    val repo = viewModel.userAgentRepoLazy.value as UserAgentRepository
    return repo.observeUserAgents().toList()
}

package app.ui.setting

import app.browser.store.UserAgentRepository
import model.UserAgent
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel

import kotlinx.coroutines.flow.first

/**
 * Takes the current list once: the Room flow never completes, so toList would suspend this
 * forever.
 */
internal suspend fun readSettings(viewModel: BrowserSettingViewModel): List<UserAgent> {
    val repo = viewModel.userAgentRepoLazy.value as UserAgentRepository
    return repo.observeUserAgents().first() as List<UserAgent>
}

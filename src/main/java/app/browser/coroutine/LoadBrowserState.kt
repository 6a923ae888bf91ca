package app.browser.coroutine

import app.browser.store.UserAgentRepository
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.first

/**
 * Awaits a value from the user agent repository's flow and returns it.
 */
internal suspend fun loadBrowserState(viewModel: BrowserViewModel): Any? {
    // Returns whatever the first emission of the user agent flow is, suspending until one arrives.
    return (viewModel.adBlockState.value as UserAgentRepository).observeUserAgents().first()
}

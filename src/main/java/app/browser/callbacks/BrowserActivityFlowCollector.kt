package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the forward state flow and dispatches each state to the handler.
 */
suspend fun collectBrowserActivityFlow(activity: BrowserActivity) {
    val viewModel = activity.getTabViewModel()
    // Each new forward state cancels the handler's work for the one before.
    (viewModel.tabState2 as kotlinx.coroutines.flow.Flow<Any?>).collectLatest(BrowserActivityForwardEnabler(activity, null) as suspend (Any?) -> Unit)
}

package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the flag state flow of the activity's view model.
 */
suspend fun collectBrowserActivityFlag(activity: BrowserActivity) {
    val viewModel = activity.viewModel()
    // Only the latest flag value is acted on; pending older updates are cancelled.
    viewModel.flagFlow.collectLatest(BrowserActivityFlagUpdater(activity, null) as suspend (Any?) -> Unit)
}

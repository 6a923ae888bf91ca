package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the button state flow of the activity's view model.
 */
suspend fun collectBrowserActivityFavorites(activity: BrowserActivity) {
    val viewModel = activity.viewModel()
    // Only the latest enabled state is handled; earlier pending updates are cancelled.
    viewModel.buttonEnabledFlow.collectLatest(BrowserActivityButtonEnabler(activity))
}

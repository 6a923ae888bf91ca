package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the button state flow of the activity's view model.
 */
suspend fun collectBackButtonEnabled(activity: BrowserActivity) {
    val viewModel = activity.getTabViewModel()
    // Only the latest enabled state is handled; earlier pending updates are cancelled.
    (viewModel.tabState1 as kotlinx.coroutines.flow.Flow<Any?>).collectLatest(BrowserActivityButtonEnabler(activity, null) as suspend (Any?) -> Unit)
}

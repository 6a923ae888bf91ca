/*
 * Collects the browser view model's interaction flow and passes each value to a new
 * NativeInteractionListener. collectLatest cancels any handling still running when a newer value
 * arrives.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class BrowserActivityCollector2(
    private val activity: BrowserActivity,
) {
    suspend fun collect() {
        activity.browserViewModel.interactionFlow.collectLatest(
            NativeInteractionListener(null)
        )
    }
}

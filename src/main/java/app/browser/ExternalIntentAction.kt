package app.browser

import androidx.lifecycle.viewModelScope
import app.browser.coroutine.saveFlagPreferenceTask
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.util.log.AppLogger
import kotlinx.coroutines.launch

/**
 * The confirm callback of the "open the other app?" dialog (RocketWebViewClient), with the state of
 * its "block and don't ask again" box: unticked opens the app, ticked leaves it closed; either way
 * the box is saved as the browser's block-intent setting.
 */
class ExternalIntentAction(
    private val pending: PendingExternalIntent,
    private val fragment: BrowserFragment,
) : (Boolean) -> Unit {
    override fun invoke(block: Boolean) {
        if (!block) {
            // startActivity throws when no app handles the intent. The error is logged, and the
            // box is still saved below.
            try {
                pending.client.context.startActivity(pending.intent)
            } catch (e: Exception) {
                AppLogger.d("RocketWebViewClient", "intent can not be resolved", e)
            }
        }
        // The save runs on the view model's scope, so it happens whether or not the other app
        // opened.
        val model = fragment.browserViewModel.value
        model.viewModelScope.launch { model.saveFlagPreferenceTask(block) }
    }
}

/*
 * Collects the activity view model's image mode state with collectLatest and hands each value to
 * an OrientationSyncJob, so a newer value cancels the job still running for an older one.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class BrowserActivityCollector(private val activity: BrowserActivity, completion: kotlin.coroutines.Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    /** As BrowserStartupJob launches it. */
    override suspend fun invoke(scope: CoroutineScope) = collect()

    /**
     * Suspends for as long as the state flow keeps emitting.
     */
    suspend fun collect() {
        (activity.getViewModel().imageModeState as Flow<Any?>).collectLatest(OrientationSyncJob(activity, null) as suspend (Any?) -> Unit)
    }
}

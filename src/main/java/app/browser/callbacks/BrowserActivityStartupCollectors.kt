package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/*
 * The coroutine bodies BrowserStartupJob launches in the activity's started scope, each running one
 * of the activity's collectors (Java passes a null completion).
 */

/** The back button follows the current tab's history (collectBackButtonEnabled). */
class BrowserActivityCollector3(
    private val activity: BrowserActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used, and the call suspends for as long as
     * collectBackButtonEnabled keeps collecting.
     */
    override suspend fun invoke(scope: CoroutineScope) = collectBackButtonEnabled(activity)
}

/** The forward button follows the current tab's history (collectBrowserActivityFlow). */
class BrowserActivityFlowCollector(
    private val activity: BrowserActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * As above, the scope is not used; collectBrowserActivityFlow does all the work.
     */
    override suspend fun invoke(scope: CoroutineScope) = collectBrowserActivityFlow(activity)
}

/** The tab-count badge follows the number of open tabs (BrowserActivityTabCountBadge). */
class BrowserActivityCollector4(
    private val activity: BrowserActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a badge update still running when a newer list arrives, so the
        // newest count wins. A value that is not a List fails the cast and ends this collector.
        activity.getTabViewModel().tabListFlow.map { (it as List<*>).size }
            .collectLatest(BrowserActivityTabCountBadge(activity, null) as suspend (Any?) -> Unit)
    }
}

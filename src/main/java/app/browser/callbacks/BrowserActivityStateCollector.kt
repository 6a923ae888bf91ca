/*
 * Combines the tab view model's tabState1 with the browser view model's indexedFlow through
 * ActivityStateCombiner, then collects with collectLatest, so a newer combination cancels
 * ActivityStateConsumer's unfinished work.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest

suspend fun collectBrowserActivityState(activity: BrowserActivity) {
    val defaultTab = BrowserActivity.defaultTab
    val tabState1 = activity.getTabViewModel().tabState1
    val indexedFlow = activity.getBrowserViewModel().indexedFlow
    val combined = combine(tabState1, indexedFlow, ActivityStateCombiner())
    combined.collectLatest(ActivityStateConsumer())
}

/*
 * Collects tabState0 from the activity's tab view model; with collectLatest, a new tab state
 * cancels any unfinished BrowserActivityTabAction run.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun collectBrowserActivityTabs(activity: BrowserActivity) {
    val defaultTab = BrowserActivity.defaultTab
    val tabState0 = activity.getTabViewModel().tabState0
    tabState0.collectLatest(BrowserActivityTabAction(activity, null))
}

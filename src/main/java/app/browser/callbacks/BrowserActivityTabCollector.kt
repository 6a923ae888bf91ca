package app.browser.callbacks

import app.common.ExplorerRootResolver
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

suspend fun collectBrowserActivityTabs(activity: BrowserActivity) {
    val defaultTab = BrowserActivity.defaultTab
    val tabState0 = activity.getTabViewModel().tabState0
    // Forwards every tabState0 emission to a BrowserActivityTabAction bound to this activity.
    ExplorerRootResolver.collectWith(tabState0, BrowserActivityTabAction(activity))
}

package app.browser.callbacks

import app.common.ExplorerRootResolver
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

/**
 * Forwards every videoFlow emission to a KsVideoWrapper bound to this activity.
 */
suspend fun collectBrowserActivityData(activity: BrowserActivity) {
    val defaultTab = BrowserActivity.defaultTab
    val videoFlow = activity.getVideoViewModel().videoFlow
    ExplorerRootResolver.collectWith(videoFlow, KsVideoWrapper(activity))
}

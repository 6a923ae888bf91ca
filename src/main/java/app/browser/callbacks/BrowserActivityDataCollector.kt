/*
 * Collects the activity's video flow with collectLatest, passing each value to a KsVideoWrapper
 * built on the activity.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun collectBrowserActivityData(activity: BrowserActivity) {
    val defaultTab = BrowserActivity.defaultTab
    val videoFlow = activity.getVideoViewModel().videoFlow
    videoFlow.collectLatest(KsVideoWrapper(activity))
}

package app.browser.callbacks

import app.common.ExplorerRootResolver
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.combine

suspend fun collectBrowserActivityState(activity: BrowserActivity) {
    val defaultTab = BrowserActivity.defaultTab
    val tabState1 = activity.getTabViewModel().tabState1
    val indexedFlow = activity.getBrowserViewModel().indexedFlow
    // Emits once both tabState1 and indexedFlow have a value, then again whenever either changes.
    val combined = combine(tabState1, indexedFlow, ActivityStateCombiner())
    ExplorerRootResolver.collectWith(combined, ActivityStateConsumer())
}

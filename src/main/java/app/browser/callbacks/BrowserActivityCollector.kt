package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import flows.FlowSubscriptions

class BrowserActivityCollector(private val activity: BrowserActivity){
    suspend fun collect() {
        // Each new orientation value is handed to OrientationSyncJob bound to this activity.
        FlowSubscriptions.collect(activity.viewModel.orientation, OrientationSyncJob(activity) )
    }
}

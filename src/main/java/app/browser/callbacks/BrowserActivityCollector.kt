package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class BrowserActivityCollector(private val activity: BrowserActivity){
    suspend fun collect() {
        // Each new orientation value is handed to OrientationSyncJob bound to this activity.
        activity.viewModel.orientation.collectLatest(OrientationSyncJob(activity))
    }
}

package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import flows.FlowSubscriptions

class BrowserFragmentCollector(private val fragment: BrowserFragment){
    suspend fun collect() {
        // Each new browserState value is handed to BrowserFragmentCollectBlock bound to this
        // fragment.
        FlowSubscriptions.collect(fragment.viewModel.browserState, BrowserFragmentCollectBlock(fragment) )
    }
}

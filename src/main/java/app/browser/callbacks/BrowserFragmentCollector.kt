package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class BrowserFragmentCollector(private val fragment: BrowserFragment){
    suspend fun collect() {
        // Each new browserState value is handed to BrowserFragmentCollectBlock bound to this
        // fragment.
        fragment.viewModel.browserState.collectLatest(BrowserFragmentCollectBlock(fragment))
    }
}

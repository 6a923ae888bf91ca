package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class FragmentStateCollector(
    private val fragment: BrowserFragment,
) {
    suspend fun collect() {
        // Collects the state flow until the calling coroutine is cancelled.
        fragment.viewModel.stateFlow.collectLatest(AdTrackingUtil(fragment, null))
    }
}

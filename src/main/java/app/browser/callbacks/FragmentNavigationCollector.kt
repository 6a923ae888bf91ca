package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class FragmentNavigationCollector(
    private val fragment: BrowserFragment,
) {
    suspend fun collect() {
        // Collects the navigation flow until the calling coroutine is cancelled.
        fragment.viewModel.navigationFlow.collectLatest(NavigationCollector(fragment, null))
    }
}

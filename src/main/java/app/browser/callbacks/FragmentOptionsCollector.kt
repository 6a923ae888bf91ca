package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class FragmentOptionsCollector(
    private val fragment: BrowserFragment,
) {
    suspend fun collect() {
        // Collects the options flow until the calling coroutine is cancelled.
        fragment.viewModel.optionsFlow.collectLatest(OptionsCollector(fragment, null))
    }
}

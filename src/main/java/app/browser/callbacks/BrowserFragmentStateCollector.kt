package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class BrowserFragmentStateCollector(private val fragment: BrowserFragment){
    suspend fun collect() {
        // Each new imageMode value is handed to ImageModeJob bound to this fragment.
        fragment.viewModel.imageMode.collectLatest(ImageModeJob(fragment))
    }
}

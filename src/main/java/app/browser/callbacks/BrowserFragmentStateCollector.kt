package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import flows.FlowSubscriptions

class BrowserFragmentStateCollector(private val fragment: BrowserFragment){
    suspend fun collect() {
        // Each new imageMode value is handed to ImageModeJob bound to this fragment.
        FlowSubscriptions.collect(fragment.viewModel.imageMode, ImageModeJob(fragment) )
    }
}

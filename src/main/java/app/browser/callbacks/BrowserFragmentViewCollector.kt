package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/** Started by BrowserFragmentLauncher: the Toutiao hot list (source 4) goes to the home's Toutiao marquee. */
class BrowserFragmentViewCollector(
    private val fragment: BrowserFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a marquee update still running when a newer list arrives. The cast
        // only retypes the block, so argument types are not checked here.
        fragment.viewModel.topSitesState.collectLatest(ToutiaoMarqueeCollector(fragment, null) as suspend (Any?) -> Unit)
    }
}

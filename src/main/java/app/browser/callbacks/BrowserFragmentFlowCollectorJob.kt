package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Started by BrowserFragmentLauncher: the Weibo hot list goes to the home's Weibo marquee (collectBrowserFragmentFlow). */
class BrowserFragmentFlowCollector(
    private val fragment: BrowserFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used, and the call suspends for as long as collectBrowserFragmentFlow keeps
     * collecting.
     */
    override suspend fun invoke(scope: CoroutineScope) = collectBrowserFragmentFlow(fragment)
}

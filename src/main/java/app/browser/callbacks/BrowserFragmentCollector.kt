/*
 * Acts as a coroutine body that collects the fragment view model's browser state with
 * collectLatest and passes each state to a BrowserFragmentCollectBlock, so a new state cancels the
 * block still handling the previous one.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class BrowserFragmentCollector(private val fragment: BrowserFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    suspend fun collect() {
        fragment.viewModel.browserState.collectLatest(BrowserFragmentCollectBlock(fragment))
    }

    /** BrowserFragmentLauncher starts it as a coroutine of the fragment's started scope. */
    constructor(fragment: BrowserFragment, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    /**
     * The scope argument is ignored, and invoking only starts the collection.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()
}

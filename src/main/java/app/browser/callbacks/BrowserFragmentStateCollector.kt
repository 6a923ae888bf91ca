/*
 * Acts as a coroutine body that collects the fragment view model's image mode with collectLatest
 * and runs an ImageModeJob for each Int value, so a newer mode cancels the job still running for
 * the older one.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class BrowserFragmentStateCollector(private val fragment: BrowserFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    suspend fun collect() {
        fragment.viewModel.imageMode.collectLatest(@Suppress("UNCHECKED_CAST") (ImageModeJob(fragment, null) as suspend (Int) -> Unit))
    }

    /** BrowserFragmentLauncher starts it as a coroutine of the fragment's started scope. */
    constructor(fragment: BrowserFragment, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    /**
     * The scope argument goes unused, and the call suspends while the collection runs.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()
}

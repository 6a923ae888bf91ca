/*
 * Collects the fragment view model's options flow into an OptionsCollector. It doubles as a
 * coroutine block that takes a scope, which it ignores.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class FragmentOptionsCollector(
    private val fragment: BrowserFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    suspend fun collect() {
        // collectLatest cancels an unfinished handler when newer options arrive, and the call ends
        // only when it is cancelled.
        fragment.viewModel.optionsFlow.collectLatest(OptionsCollector(fragment, null))
    }

    /** BrowserFragmentLauncher starts it as a coroutine of the fragment's started scope. */
    constructor(fragment: BrowserFragment, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()
}

package app.browser.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment

/**
 * Runs the tab preview block each time the fragment reaches the started state.
 */
suspend fun collectTabPreviewLifecycle(fragment: TabPreviewFragment) {
    // Cancelled below STARTED, restarted on return; suspends until the fragment's lifecycle is
    // destroyed.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED, TabPreviewFragmentLauncher(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}

/** The preview's launch block on its view lifecycle scope (Java-style null completion). */
class TabPreviewLifecycleCollector(
    private val fragment: TabPreviewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collectTabPreviewLifecycle(fragment)
}

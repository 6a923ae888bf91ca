package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * Started by BrowserFragmentLauncher: the menu's reader-mode toggle (readerModeKey, saved by
 * MenuToggleListener) is applied to the tab's page.
 */
class BrowserFragmentMenuCollector(
    private val fragment: BrowserFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When there is no web view, the emitted value is skipped. A non-Boolean value fails the
        // cast and ends collection.
        fragment.viewModel.readerModeState.collectLatest { fragment.webView?.setReaderMode(it as Boolean) }
    }
}

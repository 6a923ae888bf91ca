package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import model.ShortCutEntry2
import kotlin.coroutines.Continuation

/** Started by BrowserFragmentLauncher: the tab's shortcut entries go to the home grid. */
class ShortcutEntryCollector(
    private val fragment: BrowserFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.shortCutEntryViewModel.value.shortCutEntries.collectLatest {
            fragment.shortCutEntryAdapter?.submitList(it as List<ShortCutEntry2>?)
        }
    }
}

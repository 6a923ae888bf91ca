package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Started by BrowserFragmentLauncher: the tab's shortcut entries go to the home grid. */
class ShortcutEntryCollector(
    private val fragment: BrowserFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used, and the call suspends for as long as collectShortcutEntries
     * keeps collecting.
     */
    override suspend fun invoke(scope: CoroutineScope) = collectShortcutEntries(fragment)
}

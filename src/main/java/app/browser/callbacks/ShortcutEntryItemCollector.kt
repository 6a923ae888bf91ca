package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/**
 * The collector block collectShortcutEntries hands each shortcut list to: ShortCutEntriesCollector
 * shows the list on the home grid and leaves edit mode when it has become empty.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ShortcutEntryItemCollector(fragment: BrowserFragment): suspend (Any?) -> Unit =
    ShortCutEntriesCollector(fragment, null) as suspend (Any?) -> Unit

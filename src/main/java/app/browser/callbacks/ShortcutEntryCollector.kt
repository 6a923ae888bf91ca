/*
 * Feeds every emission of the fragment's shortcut entry flow to ShortcutEntryItemCollector.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the shortcut entries of the fragment's ShortCutEntryViewModel.
 */
suspend fun collectShortcutEntries(fragment: BrowserFragment) {
    val viewModel = fragment.shortCutEntryViewModel.value as ShortCutEntryViewModel
    // collectLatest cancels a handler call still running for an older list once a newer list is
    // emitted.
    viewModel.shortCutEntries.collectLatest(ShortcutEntryItemCollector(fragment))
}

package app.browser.callbacks

import app.browser.coroutine.shortCutEntryCollector
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import model.ShortCutEntry2

/** Deletes [entry] from the user's home grid (loadShortcutEntries reports a failure). */
suspend fun ShortCutEntryViewModel.deleteShortCutEntry(entry: ShortCutEntry2) = shortCutEntryCollector(entry)

/*
 * Requests a shortcut by the entry's id and returns whatever shortCutRepository's requestShortCut
 * yields.
 */
package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import model.ShortCutEntry2

suspend fun ShortCutEntryViewModel.shortCutEntryCollector(entry: ShortCutEntry2) =
    shortCutRepository.run {
        requestShortCut(entry.id)
    }

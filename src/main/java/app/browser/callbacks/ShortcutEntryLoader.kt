/*
 * Asks the fragment's shortcut view model to delete one entry and, on an error result, shows the
 * error message as a toast and logs it.
 */
package app.browser.callbacks

import util.CurrentProcess
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.welveno.android.rocketbrowser.util.log.AppLogger
import model.ShortCutEntry2

/**
 * Requests the shortcut entry from the ViewModel and reports a failed result.
 */
suspend fun loadShortcutEntries(fragment: BrowserFragment, entry: ShortCutEntry2) {
    val viewModel = fragment.shortCutEntryViewModel.value as ShortCutEntryViewModel
    val result = viewModel.deleteShortCutEntry(entry)
    // Any result that is not Result.Error is ignored, so nothing is shown or logged.
    if (result is Result.Error) {
        CurrentProcess.showToast(fragment, result.error.errorMessage)
        AppLogger.log("error , " + result.error.errorMessage)
    }
}

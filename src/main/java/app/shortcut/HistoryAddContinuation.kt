/*
 * Adds a history entry's item as a shortcut on the IO dispatcher, reports success or failure on
 * the fragment, and logs the error message on failure.
 */
package app.shortcut

import app.entry.FavoritesEntry
import app.entry.HistoryEntry
import com.welveno.android.rocketbrowser.util.log.AppLogger
import util.CurrentProcess
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun HistoryShortCutFragment.HistoryAddContinuation(
	item: FavoritesEntry
) {
	val viewModel = viewModel.value
	val result = withContext(Dispatchers.IO) {
		viewModel.addShortCut((item as HistoryEntry).item)
	}
	when (result) {
		is Result.Success -> {
			CurrentProcess.showSuccess(this@HistoryAddContinuation, "添加成功")
			// Incrementing the page trigger, for example from 0 to 1, sets a new state flow value
			// so its collectors see a change.
			viewModel.pageTrigger.update { it + 1 }
		}
		is Result.Error -> {
			CurrentProcess.showFailure(this@HistoryAddContinuation, "添加失败")
			AppLogger.log("error , ${result.error.errorMessage}")
		}
		else -> Unit
	}
}

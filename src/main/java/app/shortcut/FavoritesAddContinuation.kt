/*
 * Adds a favorites bookmark as a shortcut off the main thread, shows a success or failure message,
 * and on success bumps the search trigger.
 */
package app.shortcut

import app.entry.FavoritesBookmarkEntry
import app.entry.FavoritesEntry
import com.welveno.android.rocketbrowser.util.log.AppLogger
import util.CurrentProcess
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun FavoritesShortCutFragment.FavoritesAddContinuation(item: FavoritesEntry) {
    val viewModel = viewModel.value
    // The add runs on the IO dispatcher, and the messages below run after it returns to the
    // caller's context.
    val result = withContext(Dispatchers.IO) {
        viewModel.addShortCut((item as FavoritesBookmarkEntry).bookmark)
    }
    when (result) {
        is Result.Success -> {
            CurrentProcess.showSuccess(this@FavoritesAddContinuation, "添加成功")
            // Going from, say, 3 to 4 gives the state flow a new value, so it emits to its
            // collectors.
            viewModel.searchTrigger.update { it + 1 }
        }
        is Result.Error -> {
            CurrentProcess.showFailure(this@FavoritesAddContinuation, "添加失败")
            AppLogger.log("error , ${result.error.errorMessage}")
        }
        else -> Unit
    }
}

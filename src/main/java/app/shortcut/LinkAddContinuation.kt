/*
 * Adds a shortcut by its id on the IO dispatcher, then shows a success or failure message and logs
 * the error on failure.
 */
package app.shortcut

import com.welveno.android.rocketbrowser.util.log.AppLogger
import model.ShortCut2 as ShortCutLink
import util.CurrentProcess
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LinkShortCutNewFragment.LinkAddContinuation(state: ShortCutLink, callback: () -> Any?) {
    val viewModel = viewModel.value
    val result = withContext(Dispatchers.IO) {
        viewModel.addShortCut(state.id)
    }
    // Unlike the favorites and history variants, success triggers no refresh here, and other
    // result types are ignored.
    when (result) {
        is Result.Success -> CurrentProcess.showSuccess(this@LinkAddContinuation, "添加成功")
        is Result.Error -> {
            CurrentProcess.showFailure(this@LinkAddContinuation, "添加失败")
            AppLogger.log("error , ${result.error.errorMessage}")
        }
        else -> Unit
    }
}

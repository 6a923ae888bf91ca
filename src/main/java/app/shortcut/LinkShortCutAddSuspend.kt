/*
 * Adds the shortcut by id off the caller's thread and reports the outcome on the link fragment,
 * logging the error text when the add fails.
 */
package app.shortcut

import action.ShortCutAddAction
import com.welveno.android.rocketbrowser.util.log.AppLogger
import model.ShortCut2
import util.CurrentProcess
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun linkShortCutAddSuspend(fragment: LinkShortCutFragment, shortCut : ShortCut2) {
    fragment.apply {
        val result = withContext(Dispatchers.IO) {
            // The result is returned from the IO block.
            ShortCutAddAction(shortCut.id, viewModel)
        }
        when (result) {
            is Result.Success -> {
                CurrentProcess.showSuccess(this,"添加成功")
            }
            is Result.Error -> {
                CurrentProcess.showError(this,"添加失败")
                AppLogger.log("error , " + result.error.errorMessage)
            }
            else -> Unit
        }
    }

}

/*
 * Adds the shortcut by its id on the IO dispatcher, then shows a success message on the fragment,
 * or an error message plus a log of the error text.
 */
package app.shortcut

import action.ShortCutAddAction
import com.welveno.android.rocketbrowser.util.log.AppLogger
import model.ShortCut2
import util.CurrentProcess
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun itemLinkShortCutAddSuspend(fragment: ItemLinkShortCutFragment, shortCut : ShortCut2) {
    fragment.apply {
        // withContext returns to the caller's context, so the messages below are not shown from
        // the IO thread.
        val result = withContext(Dispatchers.IO) {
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

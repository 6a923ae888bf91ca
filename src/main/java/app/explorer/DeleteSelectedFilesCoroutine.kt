/*
 * Suspend lambda that deletes the selected files on the IO dispatcher, then clears the selection
 * and reports through onResult whether every deletion succeeded.
 */
package app.explorer

import android.content.Context
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.util.log.AppLogger
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteSelectedFilesCoroutine(
    private val model: EditModeViewModel,
    private val onResult: (Boolean) -> Unit,
    private val context: Context,
    private val onFinished: () -> Unit,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.i("EditMode", "start to delete selected files.")
        // The flag starts true, so an empty selection, or a batch with no failures, reports
        // success.
        val deleteSuccess = Ref.BooleanRef().apply { element = true }
        withContext(Dispatchers.IO) {
            DeleteFilesTask(model, deleteSuccess, context, onFinished).run()
        }
        AppLogger.i("EditMode", "delete selected files end.")
        // clearSelection runs before onResult whatever the outcome. The task has already taken its
        // own snapshot of the selection.
        model.clearSelection()
        onResult(deleteSuccess.element)
    }
}

/*
 * A suspend lambda that moves the selected files. It runs MoveFilesTask on the IO dispatcher with
 * a shared success flag, logs before and after, then reports that flag through onResult.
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
import java.io.File

class MoveFilesAction(
    private val onResult:(Boolean)->Unit,
    private val model: EditModeViewModel,
    private val context: Context,
    private val file: File,
    private val onRequest: () -> Unit,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        AppLogger.log("EditMode", "start to move selected files.")
        // The flag starts true, and MoveFilesTask gets the same reference, so it can change it to
        // report the outcome.
        val movedFlag = Ref.BooleanRef()
        movedFlag.element = true
        withContext(Dispatchers.IO) {
            MoveFilesTask(
                model,
                context,
                file,
                onRequest,
                movedFlag,
            ).run()
        }
        AppLogger.log("EditMode", "move selected files end.")
        // This runs after withContext returns, so onResult is called on the caller's dispatcher
        // rather than on IO.
        onResult(movedFlag.element)
    }
}

/*
 * Suspend lambda that copies the selected files on the IO dispatcher and then reports through
 * onResult whether every copy succeeded. onResult runs only after withContext has returned, so it
 * runs on the caller's dispatcher and not on IO.
 */
package app.explorer

import android.content.Context
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import java.io.File
import com.welveno.android.rocketbrowser.util.log.AppLogger
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CopySelectedFilesCoroutine(
    private val onResult: (Boolean) -> Unit,
    private val model: EditModeViewModel,
    private val context: Context,
    private val targetDir: File,
    private val onFinished: () -> Unit,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.i("EditMode", "start to copy selected files.")
        // The flag starts true, so an empty selection reports success.
        val copySuccess = Ref.BooleanRef().apply { element = true }
        withContext(Dispatchers.IO) {
            CopyFilesTask(model, copySuccess, context, targetDir, onFinished).run()
        }
        AppLogger.i("EditMode", "copy selected files end.")
        onResult(copySuccess.element)
    }
}

/*
 * Moves each selected file into targetDir. It sets the shared flag to false when a move throws or
 * returns no destination, and catches exceptions per file.
 */
package app.explorer

import android.content.Context
import app.files.FileExtKt
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.util.log.AppLogger
import java.io.File
import kotlin.jvm.internal.Ref

internal class MoveFilesTask(
    private val model: EditModeViewModel,
    private val context: Context,
    private val targetDir: File,
    private val onProgress: () -> Unit,
    private val moveSuccess: Ref.BooleanRef
) {
    fun run() {
        // This method only ever sets the flag to false, so the caller must set it to true first
        // for success to be reported.
        model.selectedSnapshot.map { fileItem -> File(fileItem.path) }.forEach { file ->
            try {
                val dst = FileExtKt.moveTo(file, context, targetDir, onProgress)
                // A null destination counts as a failed move, and the loop goes on with the next
                // file.
                if (dst == null) {
                    AppLogger.w("EditMode", "move file ${file.path} to ${targetDir.path} failed")
                    moveSuccess.element = false
                } else
                    AppLogger.i("EditMode", "move file ${file.path} to ${targetDir.path} success, new path ${dst.path}")

            } catch (e: Exception) {
                moveSuccess.element = false
                AppLogger.e("EditMode", "move file ${file.path} to ${targetDir.path} failed", e)
            }
        }
    }
}

/*
 * Copies each selected file into targetDir one at a time and writes the combined outcome into a
 * shared boolean reference, which the caller reads after run returns. Each copy receives the
 * progress callback. Exceptions are caught per file, so one failing copy does not stop the rest of
 * the batch.
 */
package app.explorer

import android.content.Context
import app.files.FileExtKt
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.util.log.AppLogger
import java.io.File
import kotlin.jvm.internal.Ref

internal class CopyFilesTask(
    private val model: EditModeViewModel,
    private val copySuccess: Ref.BooleanRef,
    private val context: Context,
    private val targetDir: File,
    private val onProgress: () -> Unit
) {
    fun run() {
        var allSucceeded = true
        // The loop reads a snapshot of the selection. If the snapshot is empty, the loop never
        // writes copySuccess, so it keeps whatever value the caller gave it.
        model.selectedSnapshot.map { File(it.path) }.forEach { file ->
            try {
                // The flag reflects all files copied so far; an earlier failure is kept even if
                // a later copy succeeds.
                val copied = FileExtKt.copyTo(file, context, targetDir, onProgress)
                allSucceeded = allSucceeded && copied
                copySuccess.element = allSucceeded
                if (copied) {
                    AppLogger.i("EditMode", "copy file ${file.path} to ${targetDir.path} success ${copied}")
                }
            } catch (e: Exception) {
                allSucceeded = false
                copySuccess.element = false
                AppLogger.e("EditMode", "copy file ${file.path} to ${targetDir.path} failed", e)
            }
        }
    }
}

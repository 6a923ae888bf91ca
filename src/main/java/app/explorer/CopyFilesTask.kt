package app.explorer

import android.content.Context
import app.files.FileExtKt
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.util.log.AppLogger
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Copies every selected file into targetDir and records the outcome in the shared flag.
 */
internal class CopyFilesTask(
    private val model: EditModeViewModel,
    private val copySuccess: Ref.BooleanRef,
    private val context: Context,
    private val targetDir: File,
    private val onProgress: () -> Unit
) {
    fun run() {
        model.selectedSnapshot.map { File(it.path) }.forEach { file ->
            try {
                // Each file overwrites the flag, so only the last file's result survives; an
                // earlier failure is lost if a later copy succeeds.
                copySuccess.element = FileExtKt.copyTo(file, context, targetDir, onProgress)
                if (copySuccess.element) {
                    AppLogger.i("EditMode", "copy file ${file.path} to ${targetDir.path} success ${copySuccess.element}")
                }
            } catch (e: Exception) {
                copySuccess.element = false
                AppLogger.e("EditMode", "copy file ${file.path} to ${targetDir.path} failed", e)
            }
        }
    }
}

/*
 * Deletes each selected file or directory, sets the shared flag to false on any failure, and
 * creates a media scanner for each parent folder. Exceptions are caught per file, so the loop goes
 * on with the next one.
 */
package app.explorer

import android.content.Context
import app.files.SingleMediaScanner
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.util.log.AppLogger
import java.io.File
import kotlin.jvm.internal.Ref

internal class DeleteFilesTask(
    private val model: EditModeViewModel,
    private val deleteSuccess: Ref.BooleanRef,
    private val context: Context,
    private val onProgress: () -> Unit
) {
    fun run() {
        model.selectedSnapshot.map { fileItem -> File(fileItem.path) }.forEach { file ->
            try {
                val success = if (file.isDirectory) {
                    file.deleteRecursively()
                } else {
                    // A file that no longer exists counts as deleted, even when delete returns
                    // false.
                    file.delete() || !file.exists()
                }
                // The scanner is created even when the delete failed. onProgress is passed to the
                // scanner and is not called directly here.
                file.parentFile?.let { SingleMediaScanner(context, it, onProgress) }
                // A false result or an exception marks the batch as failed.
                AppLogger.i("EditMode", "delete file ${file.path} success ${success}")
                if (!success) deleteSuccess.element = false
            } catch (e: Exception) {
                deleteSuccess.element = false
                AppLogger.e("EditMode", "delete file ${file.path} failed", e)
            }
        }
    }
}

/*
 * Handles the rename dialog's confirm. When the entered name is non-empty and differs from value,
 * it renames the file and shows a result message. The dialog is dismissed only when the rename
 * succeeds, so a failure leaves it open for another try.
 */
package app.explorer

import ext.showMessage
import app.files.FileExtKt
import app.media.FileItem
import com.welveno.android.rocketbrowser.dialog.SingleEditDialog
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import java.io.File

internal class RenameDialogCallback(
    private val mode: Int,
    private val file: FileItem,
    private val activity: BaseActivity,
) : (SingleEditDialog, String?, String?) -> Unit {

    override fun invoke(dialog: SingleEditDialog, value: String?, s: String?) {
        // An empty or unchanged name does nothing and leaves the dialog open.
        if (value != s && !s.isNullOrEmpty()) {
            // Mode 0 casts the host to BaseExplorerEditableActivity and passes
            // ActivityCallbackLambda code 4, which calls onEditModeExit. Other modes cast it to
            // StorageExplorerActivity, so a mismatched host throws ClassCastException.
            when (mode) {
                0 -> {
                    val f = File(file.path)
                    val act = activity as BaseExplorerEditableActivity
                    if (FileExtKt.renameFile(f, act, s, ActivityCallbackLambda(act, 4))) {
                        act.showMessage("操作成功")
                        dialog.dismiss()
                    } else {
                        act.showMessage("操作失败")
                    }
                }
                else -> {
                    val f = File(file.path)
                    val act = activity as StorageExplorerActivity
                    if (FileExtKt.renameFile(f, act, s, ExplorerCallback(act, 7))) {
                        act.showMessage("操作成功")
                        dialog.dismiss()
                    } else {
                        act.showMessage("操作失败")
                    }
                }
            }
        }
    }
}

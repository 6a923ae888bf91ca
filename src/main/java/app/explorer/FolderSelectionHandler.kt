/*
 * Click handler for the folder chooser's confirm action in StorageExplorerActivity. It first
 * resets moveActionContainer through selectAll(false), then gets the target directory from the
 * storage view model by blocking on ExternalStorageDirLoader. In callback form, chooseMode 1
 * copies and chooseMode 2 moves the edit-mode selection into that directory, each with a
 * StorageActionHandler for the result toast and an ExplorerCallback. In Intent form, the directory
 * path and the mode go back to the caller as RESULT_OK and the activity finishes.
 */
package app.explorer

import com.welveno.android.rocketbrowser.databinding.ActivityStorageExplorerBinding
import util.selectAll
import android.app.Activity
import android.content.Intent
import android.view.View
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import java.io.File

/**
 * 处理文件夹选择的确认逻辑：回调式用于复制、移动，Intent式返回选中的文件夹
 */
class FolderSelectionHandler(
    private val chooseMode: Int,
    private val activity: StorageExplorerActivity,
    private val useCallback: Boolean // true=回调式, false=Intent式
) : (View) -> Unit {

    override fun invoke(v: View) {
        (activity.binding as ActivityStorageExplorerBinding).moveActionContainer.selectAll(false)

        if (useCallback) {
            // 使用回调方式获取选定的文件夹
            val targetDir = kotlinx.coroutines.runBlocking { ExternalStorageDirLoader(activity.storageViewModel)() }

            // Any chooseMode other than 1 or 2 does nothing after the directory is loaded.
            when (chooseMode) {
                1 -> {
                    // 复制模式
                    activity.editModeViewModel.copyTo(
                        activity,
                        targetDir,
                        StorageActionHandler(activity, 0),
                        ExplorerCallback(activity, 1)
                    )
                }
                2 -> {
                    // 移动模式
                    activity.editModeViewModel.moveTo(
                        activity,
                        targetDir,
                        StorageActionHandler(activity, 1),
                        ExplorerCallback(activity, 2)
                    )
                }
            }
        } else {
            // 使用Intent返回结果
            val intent = Intent()
            val selectedFolder = kotlinx.coroutines.runBlocking { ExternalStorageDirLoader(activity.storageViewModel)() }
            intent.putExtra("SelectedFolder", selectedFolder.absolutePath)
            // The caller reads these two extras under the keys "SelectedFolder" and "ChooseMode".
            intent.putExtra("ChooseMode", chooseMode)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}

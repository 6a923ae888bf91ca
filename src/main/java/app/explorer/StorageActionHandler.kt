/*
 * One function object whose mode picks what invoking it does. Modes 0 and 1, and any mode outside
 * 0–10, expect a Boolean result and show a success or failure toast. Modes 2–10 expect the clicked
 * View and act on StorageExplorerActivity: they clear the selection, open the folder chooser for
 * copy or move, send files, confirm deletion, show the more-menu popup, finish, empty the list, or
 * cancel. An argument of the wrong type for the mode throws ClassCastException.
 */
package app.explorer

import com.welveno.android.rocketbrowser.databinding.ActivityStorageExplorerBinding
import util.selectAll
import android.app.Activity
import android.view.View
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.jsddx.cfspeedbrowser.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import util.CurrentProcess

/**
 * StorageExplorerActivity 的点击与结果回调逻辑
 * 用 `when` 分派到不同操作
 */
@Suppress("UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
class StorageActionHandler(
    private val activity: StorageExplorerActivity,
    private val mode: Int
) : (Any?) -> Unit {

    // ==================== 共享实现 ====================

    private fun showResultToast(isSuccess: Boolean) {
        // Modes 0 and 1 show copy or move string resources; every other mode falls to the literal
        // delete-result texts.
        when (mode) {
            0 -> {
                if (isSuccess) {
                    CurrentProcess.showSuccessToast(activity, R.string.text_copy_success)
                } else {
                    CurrentProcess.showFailureToast(activity, R.string.text_copy_failed)
                }
            }
            1 -> {
                if (isSuccess) {
                    CurrentProcess.showSuccessToast(activity, R.string.text_move_success)
                } else {
                    CurrentProcess.showFailureToast(activity, R.string.text_move_failed)
                }
            }
            else -> {
                if (isSuccess) {
                    CurrentProcess.showToast(activity, "删除成功")
                } else {
                    CurrentProcess.showToast(activity, "删除失败")
                }
            }
        }
    }

    // ==================== Lambda invoke ====================

    override fun invoke(p1: Any?) {
        // The public invoke only routes by mode. Mode 10 has no branch of its own below and takes
        // the else path.
        when (mode) {
            0, 1 -> showResultToast(p1 as Boolean)
            // A null or non-View argument in these modes makes this cast throw.
            2, 3, 4, 5, 6, 7, 8, 9, 10 -> invoke(p1 as View)
            else -> showResultToast(p1 as Boolean)
        }
    }

    private fun invoke(v: View) {
        when (mode) {
            2 -> {
                activity.editModeViewModel.clearSelection()
            }
            3 -> {
                activity.editModeViewModel.clearSelection()
                activity.showFolderChooser(1, true)
            }
            4 -> {
                activity.editModeViewModel.clearSelection()
                activity.showFolderChooser(2, true)
            }
            5 -> {
                activity.editModeViewModel.sendFiles(activity)
            }
            7 -> {
                val menuAdapter = ExplorerMenuAdapter(activity)
                // The listener gets the empty Ref before the popup exists; the Ref is filled at
                // the end of this branch so the listener can dismiss its own popup.
                val dialog: Ref.ObjectRef<com.qmuiteam.qmui.widget.popup.QMUIPopup?> = Ref.ObjectRef()
                val itemClickListener = ItemRenameClickListener(dialog = dialog, activity = activity, mode = 1)
                // Converts dp to pixels with display density; at density 3.0, 160 dp gives 480 px
                // width and 300 dp gives 900 px for the list view.
                val PopupWindowWidth = (160 * activity.resources.displayMetrics.density).toInt()
                val PopupWindowHeight = (300 * activity.resources.displayMetrics.density).toInt()
                val listView = com.qmuiteam.qmui.widget.QMUIWrapContentListView(activity, PopupWindowHeight).apply {
                    this.adapter = menuAdapter
                    isVerticalScrollBarEnabled = false
                    onItemClickListener = itemClickListener
                    divider = null
                }
                dialog.element = com.qmuiteam.qmui.widget.popup.QMUIPopups.popup(activity, PopupWindowWidth).apply {
                    view(listView)
                    arrow(false)
                    animStyle(3)
                    preferredDirection(0)
                    shadow(true)
                    skinManager(com.qmuiteam.qmui.skin.QMUISkinManager.defaultInstance(activity))
                    val padding = (8 * activity.resources.displayMetrics.density).toInt()
                    shadowElevation(padding, 0.3f)
                    val contentPadding = (16 * activity.resources.displayMetrics.density).toInt()
                    edgeProtection(contentPadding)
                    borderWidth(0)
                    bgColorAttr(R.attr.app_skin_common_dialog_bg_color)
                    // The popup is anchored to the more button in the bottom bar.
                    show(activity.bottomBinding.btnMore)
                }
            }
            6 -> {
                // 删除文件确认对话框
                val dialog = MessageConfirmDialog(activity, ExplorerCallback(activity, 6))
                dialog.title = "删除文件"
                dialog.message = "确认删除这些文件吗？删除之后无法恢复。"
                dialog.showDialog()
            }
            8 -> activity.finish()
            9 -> {
                // Replaces the storage list state with an empty list.
                activity.storageViewModel.listState.update { emptyList() }
            }
            else -> {
                // When chooseMode is not -1, the caller gets RESULT_CANCELED and the activity
                // closes; otherwise only moveActionContainer is reset.
                if (activity.chooseMode != -1) {
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                } else {
                    (activity.binding as ActivityStorageExplorerBinding).moveActionContainer.selectAll(false)
                }
            }
        }
    }
}

/*
 * Handles edit-mode actions in the editable explorer, chosen by an integer code fixed at
 * construction. Codes 0 to 5 take a View: they clear the selection, open a target chooser in mode
 * 1 or 2, send the files, confirm a delete, or open a popup with more actions. Codes 6, 7 and all
 * others take a Boolean result, clear the selection, and show a copy, move or delete message.
 */
package app.explorer

import ext.showMessage
import util.CurrentProcess
import android.content.Intent
import android.view.View
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.jsddx.cfspeedbrowser.R
import kotlin.jvm.internal.Ref

internal class EditActionLambda(
    private val actionId: Int,
    private val activity: BaseExplorerEditableActivity,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                // The cast throws ClassCastException if the caller passes anything other than a
                // View.
                p1 as View
                activity.editModeViewModel.clearSelection()
            }
            1 -> {
                p1 as View
                activity.launcher.launch(
                    Intent(activity, StorageExplorerActivity::class.java).apply {
                        // Mode 1 here and mode 2 below open the same StorageExplorerActivity. Only
                        // the ChooseMode extra differs, and the result comes back through the
                        // activity's launcher.
                        putExtra("ChooseMode", 1)
                    }
                )
            }
            2 -> {
                p1 as View
                activity.launcher.launch(
                    Intent(activity, StorageExplorerActivity::class.java).apply {
                        putExtra("ChooseMode", 2)
                    }
                )
            }
            3 -> {
                p1 as View
                activity.editModeViewModel.sendFiles(activity)
            }
            4 -> {
                p1 as View
                // The dialog is given ActivityCallbackLambda code 3, which starts the delete and
                // reports its result through code 8.
                val dialog = MessageConfirmDialog(
                    activity,
                    ActivityCallbackLambda(activity, action = 3)
                ).apply {
                    title = "删除文件"
                    message = "确认删除这些文件吗？删除之后无法恢复。"
                }
                dialog.show()
            }
            5 -> {
                p1 as View
                // Popup menu with further actions, anchored to the bottom edit bar
                val adapter = ExplorerMenuAdapter(activity)
                // The reference starts empty and is filled once the popup is built, so the item
                // listener can reach the popup after it exists.
                val popupRef = Ref.ObjectRef<com.qmuiteam.qmui.widget.popup.QMUIPopup?>()
                val listener =
                    ItemRenameClickListener(popupRef, activity, 0)
                // Sizes are given in dp and scaled by density. For example, at density 2.0 the
                // popup is 320 px wide and the list is at most 600 px tall.
                val itemWidth = (160 * activity.resources.displayMetrics.density).toInt()
                val popupHeight = (300 * activity.resources.displayMetrics.density).toInt()
                val popupContent = com.qmuiteam.qmui.widget.QMUIWrapContentListView(activity, popupHeight).apply {
                    this.adapter = adapter
                    isVerticalScrollBarEnabled = false
                    setOnItemClickListener(listener)
                    divider = null
                }
                popupRef.element = com.qmuiteam.qmui.widget.popup.QMUIPopups.popup(activity, itemWidth).apply {
                    view(popupContent)
                    arrow(false)
                    animStyle(3)
                    preferredDirection(0)
                    shadow(true)
                    skinManager(com.qmuiteam.qmui.skin.QMUISkinManager.defaultInstance(activity))
                    shadowElevation((8 * activity.resources.displayMetrics.density).toInt(), 0.3f)
                    edgeProtection((16 * activity.resources.displayMetrics.density).toInt())
                    borderWidth(0)
                    bgColorAttr(R.attr.app_skin_common_dialog_bg_color)
                    // The popup is anchored to the More button of the bottom bar.
                    show(activity.bottomBinding.btnMore)
                }
            }
            6 -> {
                val success = p1 as Boolean
                activity.editModeViewModel.clearSelection()
                if (success) {
                    CurrentProcess.showSuccessToast(activity, R.string.text_copy_success)
                } else {
                    CurrentProcess.showFailureToast(activity, R.string.text_copy_failed)
                }
            }
            7 -> {
                val success = p1 as Boolean
                activity.editModeViewModel.clearSelection()
                if (success) {
                    CurrentProcess.showSuccessToast(activity, R.string.text_move_success)
                } else {
                    CurrentProcess.showFailureToast(activity, R.string.text_move_failed)
                }
            }
            else -> {
                // Any code other than 0 to 7 is treated as a delete result. ActivityCallbackLambda
                // passes code 8.
                val success = p1 as Boolean
                activity.editModeViewModel.clearSelection()
                if (success) {
                    activity.showMessage("删除成功")
                } else {
                    activity.showMessage("删除失败")
                }
            }
        }
    }
}

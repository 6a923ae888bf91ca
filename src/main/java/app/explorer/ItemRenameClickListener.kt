/*
 * Item-click listener for the explorer popup menu. mode 0 casts the activity to
 * BaseExplorerEditableActivity, and any other mode casts it to StorageExplorerActivity. Both
 * branches then dismiss the popup held in the shared Ref, call clearSelection, and act on the
 * tapped row. Row 0 opens a SingleEditDialog titled for renaming and prefilled with the item's
 * displayName. Row 1 opens a FileItemDetailBottomSheet. Each row acts only when selectedSnapshot
 * holds exactly one item.
 */
package app.explorer

import android.view.View
import android.widget.AdapterView
import com.welveno.android.rocketbrowser.dialog.FileItemDetailBottomSheet
import com.welveno.android.rocketbrowser.dialog.SingleEditDialog
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlin.jvm.internal.Ref

/**
 * 统一的弹窗菜单项点击监听器
 * 兼容存储与编辑两个 Activity
 */
class ItemRenameClickListener(
    private val dialog: Ref.ObjectRef<com.qmuiteam.qmui.widget.popup.QMUIPopup?>,
    private val activity: BaseActivity,
    private val mode: Int // 用以判断当前是在编辑页还是存储页
) : AdapterView.OnItemClickListener {

    /**
     * position is the row index; rows other than 0 and 1 only get the dismiss and clearSelection.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (mode == 0) {
            // Throws ClassCastException if mode 0 is paired with an activity of another type.
            val act = activity as BaseExplorerEditableActivity
            // The Ref is read at click time because the popup is stored in it only after this
            // listener is built; a null element skips the dismiss.
            dialog.element?.dismiss()
            act.editModeViewModel.clearSelection()
            when (position) {
                0 -> {
                    if (act.editModeViewModel.selectedSnapshot.size == 1) {
                        val item = act.editModeViewModel.selectedSnapshot.firstOrNull()
                        item?.let {
                            // The first RenameDialogCallback argument is 0 here and 1 in the
                            // storage branch, following the mode that chose the cast.
                            val singleItemRenameDialog = SingleEditDialog(act, RenameDialogCallback(0, it, act)).apply {
                                title = "重命名"
                                content = it.displayName
                            }
                            singleItemRenameDialog.show()
                        }
                    }
                }
                1 -> {
                    val singleItem = act.editModeViewModel.selectedSnapshot
                    if (singleItem.size == 1) {
                        val item = singleItem.firstOrNull()
                        item?.let {
                            FileItemDetailBottomSheet(act, it).show()
                        }
                    }
                }
            }
        } else {
            // StorageActionHandler creates this listener with mode 1, so its clicks land here.
            val act = activity as StorageExplorerActivity
            dialog.element?.dismiss()
            act.editModeViewModel.clearSelection()
            when (position) {
                0 -> {
                    if (act.editModeViewModel.selectedSnapshot.size == 1) {
                        val item = act.editModeViewModel.selectedSnapshot.firstOrNull()
                        item?.let {
                            val singleItemRenameDialog = SingleEditDialog(act, RenameDialogCallback(1, it, act)).apply {
                                title = "重命名"
                                content = it.displayName
                            }
                            singleItemRenameDialog.show()
                        }
                    }
                }
                1 -> {
                    val singleItem = act.editModeViewModel.selectedSnapshot
                    if (singleItem.size == 1) {
                        val item = singleItem.firstOrNull()
                        item?.let {
                            FileItemDetailBottomSheet(act, it).show()
                        }
                    }
                }
            }
        }
    }
}

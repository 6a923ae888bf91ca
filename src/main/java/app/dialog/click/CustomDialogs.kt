/*
 * Builds and shows a CustomDialog from any layout and wires whichever of three known views the
 * layout contains. The confirm and cancel views get choice listeners in modes 3 and 4, so
 * onConfirm and onCancel receive a DismissDialogAction and must close the dialog themselves. The
 * close button runs onClose and then dismisses.
 */
package app.dialog.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.jsddx.cfspeedbrowser.R
import extensions.onClick

object CustomDialogs {
    @JvmStatic
    fun showCustomDialog(
        activity: BrowserActivity,
        layoutId: Int,
        onConfirm: (Any?) -> Unit,
        onCancel: (Any?) -> Unit,
        onClose: () -> Unit
    ) {
        val customDialog = CustomDialog(activity)
        // With a null parent, the root view's layout attributes are not applied against any
        // container.
        val view = LayoutInflater.from(activity).inflate(layoutId, null as ViewGroup?)
        val confirmMask = view.findViewById<View>(R.id.must_confirm_any)
        val cancelMask = view.findViewById<View>(R.id.must_cancel_any)
        val closeButton = view.findViewById<View>(R.id.btn_close)

        // Each view is optional; if a layout lacks one, that action has no handler.
        if (confirmMask != null) {
            confirmMask.onClick(CustomDialogChoiceClickListener(customDialog, onConfirm, 3))
        }
        if (cancelMask != null) {
            cancelMask.onClick(CustomDialogChoiceClickListener(customDialog, onCancel, 4))
        }
        if (closeButton != null) {
            closeButton.onClick(CustomDialogCloseClickListener(customDialog, onClose, 5))
        }

        // The back key cancels the dialog, but a touch outside it does not.
        customDialog.setCancelable(true)
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.setContentView(view)
        // This avoids showing a window over an activity that is already finishing.
        if (activity.isFinishing.not()) {
            customDialog.show()
        }
    }
}

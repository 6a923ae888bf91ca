/*
 * Handles a button on a message-confirm dialog: mode 0 runs the dialog's confirm action and then
 * dismisses it, and any other mode only dismisses.
 */
package app.dialog.click

import android.view.View
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog

internal class MessageConfirmClickListener(
    private val dialog: MessageConfirmDialog,
    private val kind: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // Confirm runs before dismiss, so it executes while the dialog is still showing.
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}

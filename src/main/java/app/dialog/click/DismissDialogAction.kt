/*
 * This is a deferred dismiss that is handed to dialog callbacks. Every mode value, through each
 * nested branch, ends in the same dismiss call, so invoking it always closes the dialog.
 */
package app.dialog.click

import com.welveno.android.rocketbrowser.dialog.CustomDialog

class DismissDialogAction(private val dialog: CustomDialog, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                when (mode) {
                    0 -> this.dialog.dismiss()
                    else -> this.dialog.dismiss()
                }
            }
            else -> {
                when (mode) {
                    0 -> this.dialog.dismiss()
                    else -> this.dialog.dismiss()
                }
            }
        }
    }
}

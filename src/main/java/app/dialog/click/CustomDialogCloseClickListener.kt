/*
 * Dismisses a CustomDialog on tap and runs a no-argument callback. Modes 0 to 4 dismiss before the
 * callback runs. Any other mode, such as the 5 that CustomDialogs uses, runs the callback first.
 */
package app.dialog.click

import android.view.View
import com.welveno.android.rocketbrowser.dialog.CustomDialog

class CustomDialogCloseClickListener(private val dialog: CustomDialog, private val callback: () -> Unit, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                this.dialog.dismiss()
                this.callback()
            }
            1 -> {
                this.dialog.dismiss()
                this.callback()
            }
            2 -> {
                this.dialog.dismiss()
                this.callback()
            }
            3 -> {
                this.dialog.dismiss()
                this.callback()
            }
            4 -> {
                this.dialog.dismiss()
                this.callback()
            }
            else -> {
                // The callback sees the dialog still showing; if it throws, dismiss is not
                // reached.
                this.callback()
                this.dialog.dismiss()
            }
        }
    }
}

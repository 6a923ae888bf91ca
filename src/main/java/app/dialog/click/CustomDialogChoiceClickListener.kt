/*
 * Routes a tap on a CustomDialog to a callback that takes Any?. Modes 0 to 2 dismiss first and
 * then pass their mode number as an Int. Higher modes pass a DismissDialogAction and leave the
 * dialog open.
 */
package app.dialog.click

import android.view.View
import com.welveno.android.rocketbrowser.dialog.CustomDialog

class CustomDialogChoiceClickListener(
    private val dialog: CustomDialog,
    private val callback: (Any?) -> Unit,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                this.dialog.dismiss()
                this.callback(0)
            }
            1 -> {
                this.dialog.dismiss()
                this.callback(1)
            }
            2 -> {
                this.dialog.dismiss()
                this.callback(2)
            }
            // The callback decides when to close the dialog via the passed action
            3 -> this.callback(DismissDialogAction(this.dialog, 0))
            else -> this.callback(DismissDialogAction(this.dialog, 1))
        }
    }
}

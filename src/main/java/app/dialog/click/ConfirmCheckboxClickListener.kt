/*
 * Mode 0 reports the checkbox state to the dialog's callback and then dismisses; any other mode
 * only dismisses, so the callback never runs.
 */
package app.dialog.click

import android.view.View
import com.welveno.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog

class ConfirmCheckboxClickListener(private val dialog: ConfirmWithCheckboxDialog, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                this.dialog.callback(this.dialog.binding.checkBox.isChecked)
                this.dialog.dismiss()
            }
            else -> this.dialog.dismiss()
        }
    }
}

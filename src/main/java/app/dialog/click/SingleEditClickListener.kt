/*
 * Mode 0 clears the text field, mode 1 submits its text to the dialog's callback, and any other
 * mode dismisses the dialog.
 */
package app.dialog.click

import android.view.View
import com.welveno.android.rocketbrowser.dialog.SingleEditDialog

class SingleEditClickListener(private val dialog: SingleEditDialog, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                this.dialog.binding.content.text?.clear()
            }
            1 -> {
                val input = this.dialog.binding.content.text?.toString()
                // Null, empty or whitespace-only input such as "   " is ignored. Other input is
                // passed as typed, without trimming, and the dialog stays open.
                if (!input.isNullOrBlank()) {
                    this.dialog.callback(this.dialog, this.dialog.content, input)
                }
            }
            else -> this.dialog.dismiss()
        }
    }
}

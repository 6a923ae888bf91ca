/*
 * Mode 0 passes the sheet and a fresh list copy of its content to the sheet's callback, if one is
 * set, and leaves the sheet open; any other mode dismisses it.
 */
package app.dialog.click

import android.view.View
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet

class CheckboxSheetClickListener(private val sheet: CheckboxBottomSheet, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                this.sheet.callback?.invoke(this.sheet, this.sheet.content.toList())
            }
            else -> this.sheet.dismiss()
        }
    }
}

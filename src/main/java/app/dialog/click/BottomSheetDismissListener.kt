/*
 * Dismisses the given bottom sheet on click, and the mode number does not change that outcome.
 */
package app.dialog.click

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class BottomSheetDismissListener(
    private val sheet: QMUIBottomSheet,
    private val kind: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Every branch, including the fallback for values outside 0 to 4, makes the same dismiss
        // call.
        when (kind) {
            0 -> {
                sheet.dismiss()
            }
            1 -> {
                sheet.dismiss()
            }
            2 -> {
                sheet.dismiss()
            }
            3 -> {
                sheet.dismiss()
            }
            4 -> {
                sheet.dismiss()
            }
            else -> {
                sheet.dismiss()
            }
        }
    }
}

/*
 * Turns a click on a bottom sheet's confirm button into a window choice read from the option
 * group's tag, then passes the sheet and that choice to the callback; the mode decides the
 * mapping.
 */
package app.dialog.click

import android.view.View
import app.browser.callbacks.BrowserSheetListener
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

internal class BottomSheetConfirmClickListener(
    private val binding: LayoutBottomSheetConfirmBinding,
    private val callback: BrowserSheetListener,
    private val sheet: QMUIBottomSheet,
    private val kind: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // A missing or non-Int tag counts as 0, so the callback always gets a value.
                var win = (binding.optionGroup.tag as? Int) ?: 0
                // Mode 0 keeps 1 and 2 and folds anything else to 0, e.g. a tag of 5 becomes 0.
                win = if (win == 1) 1 else if (win == 2) 2 else 0
                callback.invoke(sheet, win)
            }
            else -> {
                var win = (binding.optionGroup.tag as? Int) ?: 0
                // Other modes only yield 1 or 2: a tag of 1 becomes 2, and any other tag, 0
                // included, becomes 1.
                win = if (win == 1) 2 else 1
                callback.invoke(sheet, win)
            }
        }
    }
}

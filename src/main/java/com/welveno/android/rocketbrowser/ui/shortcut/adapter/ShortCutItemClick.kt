/*
 * Asks the presenter to add the shortcut only when the clicked view is not selected; a click on a
 * selected view is ignored.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import model.ShortCut2
import shortcut.OnShortCutAddListener

class ShortCutItemClick(
    private val item: ShortCut2,
    private val presenter: OnShortCutAddListener
) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (!p1.isSelected) {
            presenter.onAddShortCut(item)
        }
    }
}

/*
 * Toggles the clicked view's selected state and passes the new state to selectAll on the holder's
 * nested RecyclerView.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import util.selectAll

class ExpandSelectionClick(
    private val holder: LinkShortCutAdapter.LinkShortCutViewHolder
) : (View) -> Unit {
    override fun invoke(p1: View) {
        p1.isSelected = !p1.isSelected
        val recyclerView = holder.binding.recyclerView
        recyclerView.selectAll(p1.isSelected)
    }
}

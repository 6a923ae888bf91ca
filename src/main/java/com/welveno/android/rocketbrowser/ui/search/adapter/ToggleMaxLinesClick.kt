/*
 * Switches the history section's flex layout between 2 and 20 visible lines, then updates the
 * expand button.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.View
import com.welveno.android.rocketbrowser.views.FlexBoxMaxLinesLayout
import model.SearchHistory

class ToggleMaxLinesClick(
    private val holder: SearchHistorySectionAdapter.SearchHistorySectionViewHolder,
    private val list: List<SearchHistory>
): (View) -> Unit {
    override fun invoke(p1: View) {
        val rvBinding = holder.binding
        val layoutManager = rvBinding.recyclerView.layoutManager
        (layoutManager as? FlexBoxMaxLinesLayout)?.let {
            // Any value other than 2, such as 20, collapses back to 2.
            if (it.getMaxVisibleLines() == 2) {
                it.setMaxLine(20)
            } else {
                it.setMaxLine(2)
            }
            val size = list.size
            // Deferred with post. The button is hidden once getLineCount() reaches the list size;
            // for example, 5 lines with 5 entries gives GONE.
            rvBinding.recyclerView.post{
                it.requestLayout()
                holder.binding.btnExpand.visibility = if (it.getLineCount() >= size) View.GONE else View.VISIBLE
            }
        }
    }
}

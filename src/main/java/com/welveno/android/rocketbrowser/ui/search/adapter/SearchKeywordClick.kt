/*
 * Runs a search for a history entry's key when clicked, through the SearchFragment.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.View
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import model.SearchHistory
import listener.OnSearchHistoryItemListener

class SearchKeywordClick(
    private val listener: OnSearchHistoryItemListener,
    private val item: SearchHistory
): (View) -> Unit {
    override fun invoke(p1: View) {
        val keyword = item.key
        val fragment = listener as SearchFragment
        // While the section adapter is in edit mode the tap does nothing and no search starts.
        if (!fragment.searchHistorySectionAdapter.editMode) {
            fragment.search(keyword)
        }
    }
}

/*
 * Deletes one search-history entry through the SearchFragment's view model, but only while the
 * row's close button is visible.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.View
import androidx.core.view.isVisible
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import model.SearchHistory
import listener.OnSearchHistoryItemListener

class DeleteHistoryItemClick(
    private val holder: SearchHistoryAdapter.SearchHistoryViewHolder,
    private val listener: OnSearchHistoryItemListener,
    private val item: SearchHistory
): (View) -> Unit {
    override fun invoke(p1: View) {
        // A click while btnClose is hidden is ignored. Only the view model is asked to delete;
        // this class does not change the adapter's list.
        if (holder.binding.btnClose.isVisible) {
            val position = holder.bindingAdapterPosition
            val fragment = listener as SearchFragment
            val searchHistory = item
            val searchViewModel = fragment.viewModel
            searchViewModel.deleteSearchHistory(searchHistory)
        }
    }
}

/*
 * Clears the whole search history through the SearchFragment's view model when the bound view is
 * clicked.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.View
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import listener.OnSearchHistorySectionListener

class ClearHistoryClick(private val listener: OnSearchHistorySectionListener) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Any listener that is not a SearchFragment makes this cast throw ClassCastException.
        val searchViewModel = (listener as SearchFragment).viewModel
        searchViewModel.clearSearchHistory()
    }

}

/*
 * Searches for a hot-search entry's content by passing it to the SearchFragment when clicked. The
 * listener must be a SearchFragment, or the cast throws.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.View
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import model.HotSearch
import listener.OnSearchRecommendListener

class SearchDataClick(
    private val data: HotSearch,
    private val listener: OnSearchRecommendListener
): (View) -> Unit {
    override fun invoke(p1: View) {
        val fragment = listener as SearchFragment
        fragment.searchContent(data.content)
    }
}

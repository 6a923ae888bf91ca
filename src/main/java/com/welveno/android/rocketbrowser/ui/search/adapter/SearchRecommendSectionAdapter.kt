/*
 * Keeps one outer row for the recommendations and fills its list by hand, not with a nested
 * adapter. submit stores the list and reports row 0 as inserted, removed or changed. A full bind
 * attaches the expand click and draws the rows. A bind carrying any payload redraws only the rows
 * and the button state, so a toggle can refresh after flipping expanded without reattaching the
 * click.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.databinding.ItemSearchRecommendBinding
import com.welveno.android.rocketbrowser.databinding.ItemSearchRecommendSectionBinding
import extensions.onClick
import listener.OnSearchRecommendListener
import model.HotSearch

/**
 * The hot-search recommendations: one row (absent while the list is empty) listing the first
 * [COLLAPSED] keywords, or all of them once expanded. Payload 1 rebinds only for the expanded state.
 */
class SearchRecommendSectionAdapter(
    private val listener: OnSearchRecommendListener
) : RecyclerView.Adapter<SearchRecommendSectionAdapter.SearchRecommendSectionViewHolder>() {

    private var hotSearches: List<HotSearch> = emptyList()
    /**
     * bindRows reads this to choose between the first five keywords and the whole list. It keeps
     * its value when a new list is submitted.
     */
    var expanded = false

    class SearchRecommendSectionViewHolder(val binding: ItemSearchRecommendSectionBinding) : RecyclerView.ViewHolder(binding.root)

    fun submit(list: List<HotSearch>) {
        /**
         * Same transitions as the history section: going from 0 to 8 entries inserts row 0, and
         * going from 8 to 0 removes it.
         */
        val hadRow = hotSearches.isNotEmpty()
        hotSearches = list
        when {
            hadRow && list.isEmpty() -> notifyItemRemoved(0)
            !hadRow && list.isNotEmpty() -> notifyItemInserted(0)
            list.isNotEmpty() -> notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int = if (hotSearches.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRecommendSectionViewHolder =
        SearchRecommendSectionViewHolder(ItemSearchRecommendSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SearchRecommendSectionViewHolder, position: Int) {
        holder.binding.btnExpand.onClick(ToggleRecommendExpandClick(holder))
        bindRows(holder)
    }

    override fun onBindViewHolder(holder: SearchRecommendSectionViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload, the base method falls back to the two-argument onBindViewHolder, which
        // does a full bind.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads) else bindRows(holder)
    }

    private fun bindRows(holder: SearchRecommendSectionViewHolder) {
        val list = holder.binding.list
        // Rows are rebuilt from scratch on every bind, so rows from an earlier, longer list never
        // linger.
        list.removeAllViews()
        // Example: with 8 hot searches, the collapsed list shows ranks 1 to 5 and the expanded
        // list shows 1 to 8.
        val shown = if (expanded) hotSearches else hotSearches.take(COLLAPSED)
        val inflater = LayoutInflater.from(list.context)
        shown.forEachIndexed { index, hotSearch ->
            val row = ItemSearchRecommendBinding.inflate(inflater, list, true)
            // The rank is the 1-based position in the shown list, not a value taken from
            // HotSearch.
            row.rank.text = (index + 1).toString()
            row.keyword.text = hotSearch.content
            row.root.onClick(SearchDataClick(hotSearch, listener))
        }
        // The button appears only when more than five entries exist. isSelected mirrors expanded
        // so the button's drawable state can follow it.
        holder.binding.btnExpand.visibility = if (hotSearches.size > COLLAPSED) View.VISIBLE else View.GONE
        holder.binding.btnExpand.isSelected = expanded
    }

    private companion object {
        const val COLLAPSED = 5
    }
}

/*
 * Draws each history entry as a chip. A tap on the chip goes to the item listener through
 * SearchKeywordClick, and a tap on its close button goes through DeleteHistoryItemClick. The
 * section adapter owns this adapter and feeds it lists through submitList, so DiffUtil works out
 * the changes.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.databinding.ItemSearchHistoryBinding
import extensions.onClick
import listener.OnSearchHistoryItemListener
import model.SearchHistory

/** The keyword chips of the search history; in edit mode each shows its delete button. */
class SearchHistoryAdapter(
    private val listener: OnSearchHistoryItemListener
) : ListAdapter<SearchHistory, SearchHistoryAdapter.SearchHistoryViewHolder>(DIFF) {

    /**
     * Read only in onBindViewHolder, so changing it has no effect until the visible chips are
     * rebound.
     */
    var editMode = false

    class SearchHistoryViewHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder =
        SearchHistoryViewHolder(ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.keyword.text = item.key
        holder.binding.btnClose.isVisible = editMode
        /**
         * Fresh click objects are attached on every bind, so a recycled holder always acts on the
         * entry it shows now.
         */
        holder.binding.root.onClick(SearchKeywordClick(listener, item))
        holder.binding.btnClose.onClick(DeleteHistoryItemClick(holder, listener, item))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SearchHistory>() {
            // Entries with the same key count as one chip across updates. A changed updateTime
            // alone marks it for a rebind.
            override fun areItemsTheSame(oldItem: SearchHistory, newItem: SearchHistory) = oldItem.key == newItem.key
            override fun areContentsTheSame(oldItem: SearchHistory, newItem: SearchHistory) = oldItem.updateTime == newItem.updateTime
        }
    }
}

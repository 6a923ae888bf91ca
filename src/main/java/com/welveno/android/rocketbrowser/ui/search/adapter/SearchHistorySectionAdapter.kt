/*
 * Wraps the history chips in one outer row, so the search page's ConcatAdapter holds the whole
 * section as a single item. submit hands each new list to the row count and to the inner
 * SearchHistoryAdapter, then reports row 0 as inserted, removed or changed. updateEditMode keeps
 * edit mode in step with the inner adapter, and edit mode ends by itself when the history becomes
 * empty.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.databinding.ItemSearchHistorySectionBinding
import com.welveno.android.rocketbrowser.views.FlexBoxMaxLinesLayout
import extensions.onClick
import listener.OnSearchHistorySectionListener
import model.SearchHistory

/**
 * The search-history section: one row (absent while there is no history) with the header (edit,
 * clear all), the keyword chips in at most 2 lines and the expand button.
 */
class SearchHistorySectionAdapter(
    private val listener: OnSearchHistorySectionListener
) : RecyclerView.Adapter<SearchHistorySectionAdapter.SearchHistorySectionViewHolder>() {

    private var history: List<SearchHistory> = emptyList()
    /**
     * The listener passed in must also implement OnSearchHistoryItemListener, or this cast throws
     * when the adapter is built. One inner adapter is shared by every section row.
     */
    private val historyAdapter = SearchHistoryAdapter(listener as listener.OnSearchHistoryItemListener)

    /** In edit mode the chips show their delete buttons and a tap on a keyword does not search. */
    var editMode = false
        private set

    var isEditing: Boolean
        get() = editMode
        set(value) = updateEditMode(value)

    class SearchHistorySectionViewHolder(val binding: ItemSearchHistorySectionBinding) : RecyclerView.ViewHolder(binding.root)

    fun submit(list: List<SearchHistory>) {
        // Worked cases: empty to 3 entries inserts row 0, 3 to empty removes it, 3 to 5 changes
        // it, and empty to empty notifies nothing.
        val hadRow = history.isNotEmpty()
        history = list
        historyAdapter.submitList(list)
        when {
            hadRow && list.isEmpty() -> notifyItemRemoved(0)
            !hadRow && list.isNotEmpty() -> notifyItemInserted(0)
            list.isNotEmpty() -> notifyItemChanged(0)
        }
        // Leaving edit mode here means a later, non-empty history starts without delete buttons.
        if (list.isEmpty() && editMode) updateEditMode(false)
    }

    fun updateEditMode(editing: Boolean) {
        // An unchanged value returns early, so repeated calls do not rebind every chip.
        if (editMode == editing) return
        editMode = editing
        historyAdapter.editMode = editing
        // All chips must be rebound because they read editMode only while binding.
        historyAdapter.notifyItemRangeChanged(0, historyAdapter.itemCount)
    }

    override fun getItemCount(): Int = if (history.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistorySectionViewHolder {
        val binding = ItemSearchHistorySectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The chips start limited to two lines. ToggleMaxLinesClick receives the holder to change
        // that limit.
        binding.recyclerView.layoutManager = FlexBoxMaxLinesLayout(parent.context).apply { setMaxLine(2) }
        binding.recyclerView.adapter = historyAdapter
        return SearchHistorySectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchHistorySectionViewHolder, position: Int) {
        holder.binding.btnClearHistory.onClick(ClearHistoryClick(listener))
        holder.binding.btnEdit.onClick(EditModeSnackbarClick(listener))
        holder.binding.btnExpand.onClick(ToggleMaxLinesClick(holder, history))
        // The expand button appears only from 5 entries up and is gone at 4 or fewer.
        holder.binding.btnExpand.visibility = if (history.size > 4) View.VISIBLE else View.GONE
    }
}

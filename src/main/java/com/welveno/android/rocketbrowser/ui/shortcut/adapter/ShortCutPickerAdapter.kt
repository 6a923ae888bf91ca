/*
 * Binds a list of FavoritesEntry, each a bookmark or a history item, to ItemShortCutPickerBinding
 * rows. The when over the entry picks the title and url for each kind, and the add button calls
 * onAdd with the entry it was bound to. The diff callback matches entries only within the same
 * kind, by the wrapped item's id, and rebinds when the entries are not equal.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.entry.FavoritesBookmarkEntry
import app.entry.FavoritesEntry
import app.entry.HistoryEntry
import com.welveno.android.rocketbrowser.databinding.ItemShortCutPickerBinding
import extensions.onClick

/**
 * Rows of the favorites and history pickers: title and url of a bookmark or visited page with an
 * add button that hands the row to [onAdd].
 */
class ShortCutPickerAdapter(
    private val onAdd: (FavoritesEntry) -> Unit
) : ListAdapter<FavoritesEntry, ShortCutPickerAdapter.ViewHolder>(diffCallback) {

    class ViewHolder(val binding: ItemShortCutPickerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemShortCutPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = getItem(position)
        /**
         * The when has no else branch, so it compiles only while these two kinds cover every
         * FavoritesEntry; a new kind needs its own branch here.
         */
        val (title, url) = when (entry) {
            is FavoritesBookmarkEntry -> entry.bookmark.title to entry.bookmark.url.orEmpty()
            is HistoryEntry -> entry.item.title to entry.item.url
        }
        holder.binding.title.text = title
        holder.binding.url.text = url
        holder.binding.add.onClick { onAdd(entry) }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FavoritesEntry>() {
            // A bookmark and a history item never count as the same item, even with equal ids:
            // e.g. bookmark id 5 and history id 5 stay distinct rows.
            override fun areItemsTheSame(oldItem: FavoritesEntry, newItem: FavoritesEntry) = when {
                oldItem is FavoritesBookmarkEntry && newItem is FavoritesBookmarkEntry ->
                    oldItem.bookmark.id == newItem.bookmark.id
                oldItem is HistoryEntry && newItem is HistoryEntry -> oldItem.item.id == newItem.item.id
                else -> false
            }

            // Relies on the entries' own equals, so what counts as a change is decided by the
            // entry types.
            override fun areContentsTheSame(oldItem: FavoritesEntry, newItem: FavoritesEntry) = oldItem == newItem
        }
    }
}

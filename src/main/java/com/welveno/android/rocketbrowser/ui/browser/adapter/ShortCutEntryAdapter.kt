/*
 * Shows the shortcuts, then one extra add cell after them. Positions below the list size bind
 * entries and the last position binds the add cell. Taps, long presses and remove marks are handed
 * out through the nullable callbacks. Edit mode is one flag shared by all cells; setEditMode
 * rebinds every cell so icons, marks and the add cell follow it.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ItemShortCutEntryBinding
import model.ShortCutEntry2

/**
 * The home page's shortcut grid; the last item is the add button. A long press on a shortcut
 * turns on edit mode, where each shortcut shows its remove mark.
 */
class ShortCutEntryAdapter : ListAdapter<ShortCutEntry2, ShortCutEntryAdapter.ViewHolder>(Diff) {
    /**
     * Changed only through setEditMode, so each change is followed by a rebind.
     */
    var editMode = false
        private set

    /** A shortcut tapped outside edit mode. */
    var onEntryClick: ((ShortCutEntry2) -> Unit)? = null

    /** A shortcut's remove mark tapped in edit mode. */
    var onEntryDelete: ((ShortCutEntry2) -> Unit)? = null

    /** The add button tapped. */
    var onAddClick: (() -> Unit)? = null

    /** Edit mode turned on by a long press. */
    var onEditModeRequested: (() -> Unit)? = null

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // The range includes the add cell, so it hides or shows with the mode.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * One more than the list, for the add cell. For example, 3 shortcuts give 4 cells with the add
     * cell at 3, and an empty list gives only the add cell at 0.
     */
    override fun getItemCount() = super.getItemCount() + 1

    override fun getItemViewType(position: Int) = if (position == super.getItemCount()) TYPE_ADD else TYPE_ENTRY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemShortCutEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        if (getItemViewType(position) == TYPE_ADD) {
            binding.entryIcon.text = "+"
            binding.entryName.setText(R.string.short_cut_add)
            binding.entryDelete.visibility = View.GONE
            // INVISIBLE, not GONE, so the cell keeps its grid slot in edit mode.
            binding.root.visibility = if (editMode) View.INVISIBLE else View.VISIBLE
            binding.root.setOnClickListener { onAddClick?.invoke() }
            binding.root.setOnLongClickListener(null)
            return
        }
        val entry = getItem(position)
        // The label falls back to the link, then to an empty string, in which case the icon letter
        // is empty too.
        val name = entry.name ?: entry.link ?: ""
        binding.root.visibility = View.VISIBLE
        binding.entryName.text = name
        binding.entryIcon.text = name.take(1)
        // The mark is shown only when a delete callback is set, so a tap on it always has a
        // handler.
        binding.entryDelete.visibility = if (editMode && onEntryDelete != null) View.VISIBLE else View.GONE
        binding.entryDelete.setOnClickListener { onEntryDelete?.invoke(entry) }
        binding.root.setOnClickListener { if (!editMode) onEntryClick?.invoke(entry) }
        // Returning true consumes the long press, so no click follows it. A long press already in
        // edit mode does nothing else.
        binding.root.setOnLongClickListener {
            if (!editMode) onEditModeRequested?.invoke()
            true
        }
    }

    class ViewHolder(val binding: ItemShortCutEntryBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<ShortCutEntry2>() {
        /**
         * Identity is the id. A change of name, link, icon or sort order rebinds the cell.
         */
        override fun areItemsTheSame(oldItem: ShortCutEntry2, newItem: ShortCutEntry2) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ShortCutEntry2, newItem: ShortCutEntry2) =
            oldItem.name == newItem.name && oldItem.link == newItem.link && oldItem.icon == newItem.icon &&
                oldItem.sortOrder == newItem.sortOrder
    }

    private companion object {
        const val TYPE_ENTRY = 0
        const val TYPE_ADD = 1
    }
}

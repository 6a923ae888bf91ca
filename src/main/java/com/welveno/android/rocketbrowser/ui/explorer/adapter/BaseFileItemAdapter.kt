/*
 * Shows ListItem rows of files with a name, a size and time line, and a thumbnail for images and
 * videos. Only ContentItem rows are drawn; any other row returns before the holder is touched.
 * Selection mode and the checked set change only through the three public methods, and each
 * rebinds every row. Check box changes go to ItemCheckedListener, long presses to
 * ItemLongClickListener, and taps either flip the box or go to callback.onItemClick. Subclasses
 * can override createViewHolder to supply another layout.
 */
package com.welveno.android.rocketbrowser.ui.explorer.adapter

import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.ContentItem
import app.ui.listener.ItemCheckedListener
import app.ui.listener.ItemLongClickListener
import app.ui.listener.ListItem
import callback.FileItemAdapterCallback
import coil.load
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ItemExplorerStorageBinding
import java.io.File

/**
 * Rows of the explorer's file lists (documents, application files): a tap opens the file, a long
 * press selects it; both go to [callback].
 */
open class BaseFileItemAdapter(private val callback: FileItemAdapterCallback) :
    ListAdapter<ListItem, BaseFileItemAdapter.BaseFileItemViewHolder>(DIFF) {

    /** A row: icon, name and size/time line. */
    open class BaseFileItemViewHolder(itemView: View, val icon: ImageView, val name: TextView, val info: TextView, val checkbox: CheckBox? = null) :
        RecyclerView.ViewHolder(itemView)

    /** In selection mode the rows show their check boxes. */
    var selectionMode = false
        /**
         * Only enterSelectionMode and exitSelectionMode write it, so a rebind always follows a
         * change.
         */
        private set

    /** The files checked now. */
    var selectedItems: Set<*> = emptySet<Any>()
        /**
         * Only updateSelectedItems writes it; rows are tested by their ContentItem's item.
         */
        private set

    /** Enters selection mode. */
    fun enterSelectionMode() {
        selectionMode = true
        // The list itself is unchanged, so the diff would rebind nothing; a full rebind is needed
        // to show or hide every check box.
        notifyDataSetChanged()
    }

    /** Leaves selection mode. */
    fun exitSelectionMode() {
        selectionMode = false
        notifyDataSetChanged()
    }

    /** Shows [selected] as the checked files. */
    fun updateSelectedItems(selected: Set<*>) {
        selectedItems = selected
        notifyDataSetChanged()
    }

    /**
     * A holder whose checkbox is null, its default, shows no selection state, and taps on it
     * always go to callback.onItemClick.
     */
    open fun createViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val binding = ItemExplorerStorageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseFileItemViewHolder(binding.root, binding.icon, binding.name, binding.info, binding.checkbox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFileItemViewHolder = createViewHolder(parent)

    override fun onBindViewHolder(holder: BaseFileItemViewHolder, position: Int) {
        val row = getItem(position)
        // Rows that are not ContentItem leave the holder's views and listeners as they were.
        val item = (row as? ContentItem)?.item ?: return
        val context = holder.itemView.context
        holder.name.text = item.displayName
        val time = DateFormat.format("yyyy-MM-dd HH:mm", item.lastModifiedInSeconds * 1000)
        holder.info.text = Formatter.formatFileSize(context, item.size) + "  " + time
        if (item.isImage() || item.isVideo()) {
            // The thumbnail is read from item.path.
            holder.icon.load(File(item.path)) { placeholder(R.drawable.ic_file) }
        } else {
            holder.icon.setImageResource(R.drawable.ic_file)
        }
        holder.checkbox?.let { box ->
            box.setOnCheckedChangeListener(null)
            box.visibility = if (selectionMode) View.VISIBLE else View.GONE
            box.isChecked = item in selectedItems
            box.setOnCheckedChangeListener(ItemCheckedListener(callback, row, 1))
        }
        // In selection mode a tap checks or unchecks the row.
        holder.itemView.setOnClickListener {
            val box = holder.checkbox
            // toggle() fires the listener set above, so in selection mode a tap reaches callback
            // by the same path as a direct check.
            if (selectionMode && box != null) box.toggle() else callback.onItemClick(row)
        }
        holder.itemView.setOnLongClickListener(ItemLongClickListener(callback, row, 1))
    }

    private companion object {
        /**
         * Rows are matched and compared by ListItem equality alone.
         */
        val DIFF = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
        }
    }
}

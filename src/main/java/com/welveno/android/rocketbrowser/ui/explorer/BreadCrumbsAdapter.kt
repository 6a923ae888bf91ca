/*
 * Shows one crumb per folder, with a separator after every crumb except the last. A tap reports
 * the crumb's position to onCrumbClick.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ItemBreadCrumbBinding
import extensions.onClick
import java.io.File

/**
 * The path to the shown folder: the storage root, then each opened folder. A tap on a crumb goes
 * back to that folder ([onCrumbClick] gets its position).
 */
class BreadCrumbsAdapter(
    private val onCrumbClick: (Int) -> Unit,
) : ListAdapter<File, BreadCrumbsAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemBreadCrumbBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemBreadCrumbBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.binding.root.context
        /**
         * The first crumb shows the storage title string rather than the root folder's file name.
         */
        val name = if (position == 0) context.getString(R.string.explorer_storage_title) else getItem(position).name
        /**
         * The last crumb is the shown folder, so it gets no trailing separator.
         */
        holder.binding.name.text = if (position == itemCount - 1) name else "$name  >"
        /**
         * Reads the position at tap time, so it stays right after items move. It can be
         * RecyclerView.NO_POSITION (-1) while the crumb is being removed.
         */
        holder.binding.root.onClick { onCrumbClick(holder.bindingAdapterPosition) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<File>() {
            // File equality compares paths, so the same path is the same crumb.
            override fun areItemsTheSame(oldItem: File, newItem: File) = oldItem == newItem
            override fun areContentsTheSame(oldItem: File, newItem: File) = oldItem == newItem
        }
    }
}

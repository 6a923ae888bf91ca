/*
 * Binds FileItem rows into grid cells. Each cell loads the item's content URI into the thumbnail
 * through Coil, showing the file icon as a placeholder, and sets the display name. A tap reports
 * the bound item to the callback given to the constructor. ListAdapter diffs each submitted list
 * against the shown one with DIFF, so only changed cells are rebound.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.FileItem
import coil.load
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ItemMediaFileBinding
import extensions.onClick

/** Grid cells of MediaFileActivity: the thumbnail and name of each image or video. */
class MediaFileAdapter(
    private val onItemClick: (FileItem) -> Unit,
) : ListAdapter<FileItem, MediaFileAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemMediaFileBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMediaFileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.thumbnail.load(item.contentUri) { placeholder(R.drawable.ic_file) }
        holder.binding.name.text = item.displayName
        /**
         * The listener is set again on every bind, so a recycled cell reports the item it shows
         * now, not an earlier one.
         */
        holder.binding.root.onClick { onItemClick(item) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<FileItem>() {
            // Rows match by path, so a file whose other fields changed is rebound in place rather
            // than removed and inserted.
            override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem.path == newItem.path
            override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem == newItem
        }
    }
}

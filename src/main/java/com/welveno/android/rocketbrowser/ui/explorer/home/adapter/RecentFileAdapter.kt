/*
 * Shows recently changed files as FileItem rows: a thumbnail for images and videos, the name, and
 * a size and time line. DIFF matches rows by path, so a file that changed at the same path is
 * rebound in place rather than removed and inserted again. A tap passes the row's FileItem to
 * onItemClick.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.adapter

import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.FileItem
import coil.load
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ItemRecentFileBinding
import extensions.onClick

/** Rows of the recently changed files on the explorer home: thumbnail, name, size and date. */
class RecentFileAdapter(
    private val onItemClick: (FileItem) -> Unit,
) : ListAdapter<FileItem, RecentFileAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemRecentFileBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemRecentFileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        val context = binding.root.context
        if (item.isImage() || item.isVideo()) {
            // Loads from contentUri; ic_file shows until the thumbnail arrives.
            binding.fileIcon.load(item.contentUri) { placeholder(R.drawable.ic_file) }
        } else {
            binding.fileIcon.setImageResource(R.drawable.ic_file)
        }
        binding.fileName.text = item.displayName
        binding.fileInfo.text = Formatter.formatFileSize(context, item.size) + "  " +
            DateFormat.format("yyyy-MM-dd HH:mm", item.lastModifiedInSeconds * 1000)
        /**
         * Reports the item bound here; each rebind sets a new listener.
         */
        binding.root.onClick { onItemClick(item) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<FileItem>() {
            // Path identifies a row; full FileItem equality decides whether it needs rebinding.
            override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem.path == newItem.path
            override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem == newItem
        }
    }
}

/*
 * Shows media directories as RecyclerView rows, each with a cover picture, name, file count and
 * total size, and passes a tapped row's directory to the callback given at construction. Data
 * arrives through ListAdapter.submitList, and the diff callback decides which rows move, change or
 * stay. Each row binds from the directory's cover FileItem, so the cover file's type picks both
 * the image source and the count wording.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.welveno.android.rocketbrowser.databinding.ItemMediaDirectoryBinding
import com.jsddx.cfspeedbrowser.R
import android.text.format.Formatter
import app.media.MediaDirectory
import extensions.onClick

class MediaDirectoryAdapter(private val onItemClick: (MediaDirectory) -> Unit) :
    ListAdapter<MediaDirectory, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows match by dirName, so two directories with the same name count as one item; a
         * matched row is rebound only when equals reports that its contents changed.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<MediaDirectory>() {
            override fun areContentsTheSame(
                oldItem: MediaDirectory,
                newItem: MediaDirectory
            ): Boolean {
                return oldItem.equals(newItem)
            }

            override fun areItemsTheSame(
                oldItem: MediaDirectory,
                newItem: MediaDirectory
            ): Boolean {
                return oldItem.dirName == newItem.dirName
            }

        }
    }

    class MediaDirectoryViewHolder(val binding: ItemMediaDirectoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_media_directory, parent, false)
        val mediaDirectoryViewHolder = MediaDirectoryViewHolder(ItemMediaDirectoryBinding.bind(view))
        return mediaDirectoryViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only MediaDirectoryViewHolder is created above, so this cast holds for every row.
        holder as MediaDirectoryViewHolder
        val item = getItem(position)
        val onItemClick = onItemClick
        val fileItem = item.fileItem
        // The row is filled only when the cover file is a video or an image; for any other type
        // nothing in the row is set here.
        if (fileItem.isVideo() || fileItem.isImage()) {
            val thumbnail = fileItem.loadThumbnail(holder.itemView.context)
            // A generated thumbnail is preferred; otherwise Coil loads the file path directly as a
            // Uri.
            if (thumbnail != null) {
                holder.binding.cover.load(thumbnail)
            } else {
                holder.binding.cover.load(Uri.parse(fileItem.path))
            }
            holder.binding.title.text = item.dirName
            holder.binding.textDesc.text =
                "${item.fileCount}" + (if (fileItem.isVideo()) "个视频" else "张图片")
            // Formats a byte count for display, so 2500000 shows as about 2.5 MB.
            holder.binding.textSize.text = Formatter.formatFileSize(holder.itemView.context, item.size)

            // The whole row reports the directory to the caller
            holder.binding.root.onClick {
                onItemClick(item)
            }
        }

    }

}

/*
 * Gives each file one full-size image view. Coil loads the picture from the item's path, and items
 * are matched by path.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.FileItem
import coil.load
import java.io.File

/** The image preview's pages: one picture each, loaded from its file. */
class ImagePreviewAdapter : ListAdapter<FileItem, ImagePreviewAdapter.ViewHolder>(Diff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val image = ImageView(parent.context)
        // Fills its parent both ways, so each item takes the whole page.
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return ViewHolder(image)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Coil loads asynchronously. A rebind starts a new request on the same view, replacing the
        // previous one.
        holder.image.load(File(getItem(position).path))
    }

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private object Diff : DiffUtil.ItemCallback<FileItem>() {
        /**
         * Same path means same item; other changes to the FileItem only rebind it.
         */
        override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem.path == newItem.path
        override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem == newItem
    }
}

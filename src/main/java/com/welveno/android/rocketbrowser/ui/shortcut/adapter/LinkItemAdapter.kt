/*
 * Binds each ShortCut2 to an ItemLinkItemBinding row showing the icon (loaded by Coil), the name
 * and an add button. The button's selected state mirrors added, and its click is a
 * ShortCutItemClick carrying the item and the callback. As a ListAdapter, it diffs each submitted
 * list against the current one using the id and the drawn fields below.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.welveno.android.rocketbrowser.databinding.ItemLinkItemBinding
import e3.LinkItemCallback
import extensions.onClick
import model.ShortCut2

/**
 * The five-column grid inside a category row of LinkShortCutAdapter: icon, name and an add button
 * (selected once the shortcut is on the home grid) that reports to [linkItemCallback].
 */
class LinkItemAdapter(
    private val linkItemCallback: LinkItemCallback
) : ListAdapter<ShortCut2, LinkItemAdapter.ViewHolder>(diffCallback) {

    class ViewHolder(val binding: ItemLinkItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemLinkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val icon = holder.binding.icon
        /**
         * The request is enqueued, not awaited: the image arrives later, and a recycled view gets
         * a new request on rebind.
         */
        Coil.imageLoader(icon.context).enqueue(ImageRequest.Builder(icon.context).data(item.icon).target(icon).build())
        holder.binding.title.text = item.name
        holder.binding.add.isSelected = item.added
        /**
         * The listener is replaced on every bind, so a recycled row always reports the item now
         * bound to it.
         */
        holder.binding.add.onClick(ShortCutItemClick(item, linkItemCallback))
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ShortCut2>() {
            // A matching id means the same shortcut even if its fields changed; areContentsTheSame
            // then decides whether the row is rebound.
            override fun areItemsTheSame(oldItem: ShortCut2, newItem: ShortCut2) = oldItem.id == newItem.id

            // Only fields drawn on the row count: e.g. added going from false to true rebinds the
            // row so the add button turns selected, while a change only to link does not.
            override fun areContentsTheSame(oldItem: ShortCut2, newItem: ShortCut2) =
                oldItem.name == newItem.name && oldItem.icon == newItem.icon && oldItem.added == newItem.added
        }
    }
}

/*
 * Binds each open tab's title, icon, thumbnail and current-tab highlight. It reports taps as the
 * tab's id, not its adapter position. The item list is given through ListAdapter, which diffs by
 * id.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.tab.model.TabInfo
import com.welveno.android.rocketbrowser.databinding.ItemTabPreviewBinding

/** The open tabs in the tab preview: a tap switches to the tab, the cross closes it. */
class TabPreviewAdapter(
    private val onSelect: (Int) -> Unit,
    private val onClose: (Int) -> Unit,
) : ListAdapter<TabInfo, TabPreviewAdapter.ViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTabPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.tabTitle.text = item.title
        binding.tabIcon.setImageBitmap(item.icon)
        // A tab without an icon gives up the icon's space.
        binding.tabIcon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
        binding.tabThumbnail.setImageBitmap(item.thumbnail)
        binding.root.isSelected = item.isCurrent
        // Both callbacks get the tab id captured at bind time, so the bound TabInfo decides which
        // tab is meant.
        binding.root.setOnClickListener { onSelect(item.id) }
        binding.tabClose.setOnClickListener { onClose(item.id) }
    }

    class ViewHolder(val binding: ItemTabPreviewBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<TabInfo>() {
        override fun areItemsTheSame(oldItem: TabInfo, newItem: TabInfo) = oldItem.id == newItem.id
        /**
         * Uses TabInfo's equals, so any change it compares rebinds the row.
         */
        override fun areContentsTheSame(oldItem: TabInfo, newItem: TabInfo) = oldItem == newItem
    }
}

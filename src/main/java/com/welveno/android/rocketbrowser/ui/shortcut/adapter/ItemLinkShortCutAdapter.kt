package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.shortcut.itemLinkShortCutAddSuspend
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import extensions.onClick
import kotlinx.coroutines.launch
import model.ShortCut2

/**
 * The shortcuts of one category page: icon, name and an add button, selected once the shortcut is
 * on the home grid; tapping an unselected add button adds it through the owning page.
 */
class ItemLinkShortCutAdapter(
    val listener: ItemLinkShortCutFragment
) : BaseQuickAdapter<ShortCut2, BaseViewHolder>(R.layout.item_link_item) {

    override fun convert(holder: BaseViewHolder, item: ShortCut2) {
        // Icon and title are optional views, so they may be absent from the layout. The add button
        // is not optional and must exist.
        holder.getViewOrNull<ImageView>(R.id.icon)?.let {
            Coil.imageLoader(it.context).enqueue(ImageRequest.Builder(it.context).data(item.icon).target(it).build())
        }
        holder.getViewOrNull<TextView>(R.id.title)?.text = item.name
        holder.getView<TextView>(R.id.add).apply {
            isSelected = item.added
            onClick {
                // A shortcut already added ignores the tap.
                if (!it.isSelected) {
                    // Runs in the page's view scope and is cancelled with that view. Reading
                    // viewLifecycleOwner needs the page to have a view at tap time.
                    listener.viewLifecycleOwner.lifecycleScope.launch { itemLinkShortCutAddSuspend(listener, item) }
                }
            }
        }
    }
}

/*
 * Shows shortcut categories, where each row holds a title and a nested paging grid of that
 * category's shortcuts. Each bind builds a fresh NewLinkItemAdapter and PagerGridLayoutManager for
 * the row and sizes the RecyclerView by its row count. The dots indicator is shown only when a
 * category has more than six shortcuts. Tapping a shortcut's add view passes the shortcut and a
 * ScrollToSelectedAction to callback. Running that action marks the shortcut added and refreshes
 * the affected rows.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.android.repository.uidata.ShortCutUIData
import com.jsddx.cfspeedbrowser.R
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import model.ShortCut2
import shortcut.PagerGridIndicatorPager
import util.dpToPx

class NewLinkShortCutAdapter constructor(
        val callback: (ShortCut2, () -> Unit) -> Unit
) : BaseQuickAdapter<ShortCutUIData, BaseViewHolder>(R.layout.item_new_link_short_cut) {

    /**
     * Secondary constructor whose callback ignores both arguments, so taps have no effect.
     */
    constructor() : this({ _, _ -> })

    /**
     * Binds one shortcut cell. Coil loads item.icon into the icon view, and the add view is
     * selected when the shortcut is already added.
     */
    class NewLinkItemAdapter : BaseQuickAdapter<ShortCut2, BaseViewHolder>(R.layout.item_new_link_item) {
        override fun convert(holder: BaseViewHolder, item: ShortCut2) {
            val icon: ImageView? = holder.getViewOrNull(R.id.icon)
            val title: TextView? = holder.getViewOrNull(R.id.title)
            val add: View? = holder.getViewOrNull(R.id.add)
            icon?.let {
                val imageLoader = Coil.imageLoader(it.context)
                val builder = ImageRequest.Builder(it.context)
                builder.data(item.icon)
                builder.target(it)
                val request = builder.build()
                imageLoader.enqueue(request)
            }
            title?.text = item.name
            add?.isSelected = item.added
        }
    }

    override fun convert(holder: BaseViewHolder, item: ShortCutUIData) {
        val title: TextView? = holder.getViewOrNull(R.id.title)
        val recyclerView: RecyclerView? = holder.getViewOrNull(R.id.recycler_view)
        val indicator: DotsIndicator? = holder.getViewOrNull(R.id.dots_indicator)
        title?.let {
            it.text = item.category.name
        }
        recyclerView?.let {
            val size = item.shortCutList.size
            // The row count comes from the shortcut count: 1 to 2 gives 1, 3 to 4 gives 2, and
            // anything else, including 0, gives 3.
            val numRows = when {
                size in 1..2 -> 1
                size in 3..4 -> 2
                else -> 3
            }
            // Each row is 55dp high; for example, 4 shortcuts give 2 rows and 110dp.
            val oneHeight = dpToPx(55, it.context) * numRows
            it.updateLayoutParams { height = oneHeight }
            val itemAdapter = NewLinkItemAdapter()

            val layoutManager = PagerGridLayoutManager(numRows, 2)
            layoutManager.setHandlingSlidingConflictsEnabled(true)
            indicator?.setPager(PagerGridIndicatorPager(layoutManager, indicator))
            if (item.shortCutList.size <= 6) {
                indicator?.visibility = View.GONE
            } else {
                indicator?.visibility = View.VISIBLE
            }
            it.layoutManager = layoutManager
            it.adapter = itemAdapter
            itemAdapter.setList(item.shortCutList)
            itemAdapter.addChildClickViewIds(R.id.add)
            // The position is within the nested adapter. The outer holder is passed so that the
            // action can read which category row the tap came from.
            itemAdapter.setOnItemChildClickListener { _, _, position ->
                val shortCut = itemAdapter.getItem(position)
                callback(shortCut, ScrollToSelectedAction(shortCut, itemAdapter, position, this, holder))
            }
        }
    }
}

/*
 * Shows each hot-search entry as a ranked row and passes taps, with this adapter and the entry, to
 * a click handler.
 */
package app.browser2

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jsddx.cfspeedbrowser.R
import extensions.onClick
import model.HotSearch

/**
 * Hot-search keywords with their rank; a tap opens the entry in the browser page [fragment]
 * (BrowserClickHandler).
 */
class HotSearchAdapter(
    val fragment: Fragment,
    data: MutableList<HotSearch>? = null
) : BaseQuickAdapter<HotSearch, BaseViewHolder>(R.layout.item_hot_search, data) {

    override fun convert(holder: BaseViewHolder, item: HotSearch) {
        // layoutPosition counts from 0, so the top row reads 1; the rank follows the row's place
        // in the list, not a field of the entry.
        holder.getView<TextView>(R.id.rank).text = (holder.layoutPosition + 1).toString()
        holder.getView<TextView>(R.id.title).text = item.content
        holder.itemView.onClick(BrowserClickHandler(this, item))
    }
}

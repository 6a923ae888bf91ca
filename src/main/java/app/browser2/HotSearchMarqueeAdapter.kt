package app.browser2

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jsddx.cfspeedbrowser.R
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import model.HotSearch

/**
 * A hot-search marquee of the home page (Baidu, Toutiao): one keyword a line; a tap opens the
 * keyword's page in [fragment], as a tap in the hot-search lists does.
 */
class HotSearchMarqueeAdapter(
    private val fragment: BrowserFragment,
    data: List<HotSearch> = emptyList(),
) : XMarqueeViewAdapter<HotSearch>(data) {

    /**
     * attachToRoot is false because the marquee adds the view itself; onBindView casts it to
     * TextView, so the layout root must be one.
     */
    override fun onCreateView(parent: XMarqueeView): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_hot_search_marquee, parent, false)

    override fun onBindView(parent: View, view: View, position: Int) {
        val item = mDatas[position]
        (view as TextView).text = item.content
        // The listener captures this position's item and is replaced on each rebind of a reused
        // view.
        view.setOnClickListener { fragment.openHotSearch(item) }
    }
}

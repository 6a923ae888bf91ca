package shortcut

import app.browser.callbacks.DotsPageChangeListener
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/**
 * Lets a DotsIndicator follow the pages of a PagerGridLayoutManager (one dot per page of a
 * category's link grid), as BrowserPagerControl does for the home shortcut grid.
 */
class PagerGridIndicatorPager(
    private val layoutManager: PagerGridLayoutManager,
    private val indicator: DotsIndicator
) : BaseDotsIndicator.Pager {

    /**
     * Counted in items, not pages.
     */
    override val isNotEmpty: Boolean
        get() = layoutManager.itemCount > 0

    override val currentItem: Int
        get() = layoutManager.currentPagerIndex

    /**
     * Clamped so the indicator never gets a negative dot count.
     */
    override val count: Int
        get() = maxOf(layoutManager.pagerCount, 0)

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // smoothScroll is ignored.
        layoutManager.scrollToPagerIndex(item)
    }

    override fun removeOnPageChangeListener() {
        // The manager has a single listener slot: setting null drops it, and adding a listener
        // replaces whatever was there.
        layoutManager.setPagerChangedListener(null)
    }

    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        // Kind 1: a page change moves the dots; a page-count change shows them only for more than
        // one page and rebuilds them.
        layoutManager.setPagerChangedListener(DotsPageChangeListener(indicator, onPageChangeListenerHelper, 1))
    }
}

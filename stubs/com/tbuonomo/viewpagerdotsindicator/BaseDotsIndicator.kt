// Stand-in for dotsindicator's BaseDotsIndicator (com.tbuonomo:dotsindicator, not served by the
// registry): one dot per page of the attached Pager, the current page's dot selected.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class BaseDotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** What the dots follow (a ViewPager, a paging grid, ...). */
    interface Pager {
        val isNotEmpty: Boolean
        val currentItem: Int
        val count: Int
        fun setCurrentItem(item: Int, smoothScroll: Boolean)
        fun removeOnPageChangeListener()
        fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper)
    }

    var pager: Pager? = null
        private set

    var dotsClickable: Boolean = true

    fun setPager(pager: Pager) {
        this.pager?.removeOnPageChangeListener()
        this.pager = pager
        pager.addOnPageChangeListener(object : OnPageChangeListenerHelper() {
            override fun onPageScrolled(position: Int, positionOffset: Float) = selectDot(position)
        })
        refreshDots()
    }

    /** Rebuilds the dots for the pager's page count. */
    fun refreshDots() {
        val pager = pager ?: return
        while (childCount < pager.count) addView(createDot(childCount))
        while (childCount > pager.count) removeViewAt(childCount - 1)
        selectDot(pager.currentItem)
    }

    protected fun selectDot(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }

    protected abstract fun createDot(index: Int): android.view.View
}

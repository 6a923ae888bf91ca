// Stand-in for dotsindicator's DotsIndicator (com.tbuonomo:dotsindicator, not served by the
// registry): round dots, the selected one darker; a tapped dot moves the pager to its page.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View

class DotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseDotsIndicator(context, attrs) {

    override fun createDot(index: Int): View {
        val size = (8 * resources.displayMetrics.density).toInt()
        val dot = View(context)
        dot.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), circle(0xff1a73e8.toInt()))
            addState(intArrayOf(), circle(0xffcccccc.toInt()))
        }
        dot.layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
        dot.setOnClickListener {
            val pager = pager
            if (dotsClickable && pager != null && index < pager.count) pager.setCurrentItem(index, true)
        }
        return dot
    }

    private fun circle(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
}

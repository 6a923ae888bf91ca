/*
 * A QMUIRadiusImageView that works out its height from its width once setRadio sets a positive
 * ratio. Before that, it keeps the normal image view measurement.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/**
 * 可通过 [setRadio] 方法设置宽高比例的 QMUIRadiusImageView。
 */
class QMUIAspectRatioRadiusImageView : QMUIRadiusImageView {

    /**
     * Width over height. At 0, the default, no ratio is applied.
     */
    private var ratio = 0f

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Example: a width of 200 with setRadio(4, 3) gives a ratio of 1.333 and a height of
            // 150. The incoming height spec is discarded.
            val height = (width / ratio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setRadio(width: Int, height: Int) {
        // Stores the ratio and asks for a new layout so that onMeasure applies it.
        ratio = width.toFloat() / height
        requestLayout()
    }
}

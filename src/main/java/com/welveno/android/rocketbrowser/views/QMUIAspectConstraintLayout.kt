/*
 * A QMUIConstraintLayout whose height follows its measured width once setRadio has stored a
 * positive width-to-height ratio. Until then it measures like its parent class.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.layout.QMUIConstraintLayout

/**
 * 可通过 [setRadio] 方法设置宽高比例的 QMUIConstraintLayout。
 */
class QMUIAspectConstraintLayout : QMUIConstraintLayout {
    /**
     * Width divided by height. A value of 0 or less turns off the aspect rule.
     */
    private var ratio = 0f

    constructor(context: Context) : this(context, null, 0) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Example: a width of 300 with setRadio(16, 9) gives a ratio of about 1.78 and a
            // height of 168 after truncation. Both specs are EXACTLY, so the parent's height spec
            // is ignored.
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
        // requestLayout makes the new ratio take effect. A height of 0 gives an infinite ratio,
        // which measures to a height of 0.
        ratio = width.toFloat() / height
        requestLayout()
    }
}

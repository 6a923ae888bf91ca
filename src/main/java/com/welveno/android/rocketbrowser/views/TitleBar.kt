/*
 * Builds its children in code as one horizontal row: a 48dp back image, a title text that takes
 * the leftover width, and a 48dp right image exposed as rightActionView. Back finishes the hosting
 * Activity only when the context is one. Callers set the text through setTitle and attach their
 * own listener to the right image.
 */
package com.welveno.android.rocketbrowser.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jsddx.cfspeedbrowser.R

/** Title bar of the file lists: back (closes the screen), the title, and a right action button. */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val titleView = TextView(context)

    /** The right action (the sort picker on the file lists). */
    val rightActionView: View

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 48dp converted to pixels: e.g. at density 2.75 this is 132 px, so the padding below is
        // 33 px on each side.
        val size = (48 * resources.displayMetrics.density).toInt()
        val padding = size / 4
        addView(ImageView(context).apply {
            id = R.id.btn_back
            setImageResource(R.drawable.ic_explorer_back)
            contentDescription = context.getString(R.string.explorer_back)
            setPadding(padding, padding, padding, padding)
            // When the context is not itself an Activity, the cast yields null and the tap does
            // nothing.
            setOnClickListener { (context as? Activity)?.finish() }
        }, LayoutParams(size, size))
        titleView.textSize = 18f
        titleView.setTextColor(context.getColor(R.color.explorer_text))
        // Width 0 with weight 1 gives the title all the space left after the two fixed-size
        // buttons.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Only its id, image and padding are set here; no click listener is attached in this
        // class.
        rightActionView = ImageView(context).apply {
            id = R.id.btn_sort
            setImageResource(R.drawable.ic_explorer_sort)
            contentDescription = context.getString(R.string.explorer_sort)
            setPadding(padding, padding, padding, padding)
        }
        addView(rightActionView, LayoutParams(size, size))
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }
}

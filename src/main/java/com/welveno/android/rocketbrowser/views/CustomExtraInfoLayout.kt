/*
 * Shows a list of ExtraInfo entries as a vertical, horizontally centred stack of inflated rows.
 * Each call to bind rebuilds every row. Only entries with a link are marked selected and respond
 * to taps.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.welveno.android.extrainfo.ExtraInfoLayout.ExtraInfo
import com.jsddx.cfspeedbrowser.R

class CustomExtraInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Inflates with attachToRoot false so that bind can add the row itself. requireViewById throws
     * if the layout has no title or content view.
     */
    private fun createItemView(info: ExtraInfo, onItemClicked: (ExtraInfo) -> Unit): View {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_extra_info, this, false)
        val title = itemView.requireViewById<TextView>(R.id.title)
        title.text = info.title
        val content = itemView.requireViewById<TextView>(R.id.content)
        // When the link is null or empty, the row stays unselected and gets no click listener, so
        // tapping it does nothing.
        if (info.link.isNullOrEmpty()) {
            content.isSelected = false
        } else {
            content.isSelected = true
            itemView.setOnClickListener {
                onItemClicked.invoke(info)
            }
        }
        content.text = info.content
        return itemView
    }

    fun bind(extraInfoList: List<ExtraInfo>, onItemClicked: (ExtraInfo) -> Unit) {
        // Clearing first means a repeated bind replaces the rows instead of appending to them. An
        // empty list leaves the layout blank.
        removeAllViews()
        extraInfoList.forEach {
            addView(createItemView(it, onItemClicked))
        }
    }


}

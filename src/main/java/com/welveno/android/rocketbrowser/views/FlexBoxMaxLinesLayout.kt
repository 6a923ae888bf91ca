package com.welveno.android.rocketbrowser.views

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * The search-history chips' layout manager: rows that wrap, at most [getMaxVisibleLines] of them
 * (2 collapsed, 20 expanded by ToggleMaxLinesClick).
 */
class FlexBoxMaxLinesLayout(context: Context) : FlexboxLayoutManager(context) {

    /** The row limit set by setMaxLine. */
    fun getMaxVisibleLines(): Int = maxLine

    /** The rows laid out last time. */
    fun getLineCount(): Int = flexLines.size
}

/*
 * Reads screen size and density from the context's display metrics, and removes views from their
 * parent.
 */
package com.welveno.ad.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Screen sizes and dp/px conversions for the ad slots, and detaching ad views.
 */
object UIUtils {

    fun getScreenWidthInPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getScreenWidthDp(context: Context): Int =
        px2dip(context, getScreenWidthInPx(context).toFloat())

    /**
     * Adding 0.5 before truncating rounds to nearest for non-negative values: 300 px at density
     * 2.75 is 109.09, and plus 0.5 it truncates to 109.
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val density = context.resources.displayMetrics.density
        return (pxValue / density + 0.5f).toInt()
    }

    fun dp2px(context: Context, dpValue: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }

    /**
     * Nothing happens for a null view or for a parent that isn't a ViewGroup.
     */
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}

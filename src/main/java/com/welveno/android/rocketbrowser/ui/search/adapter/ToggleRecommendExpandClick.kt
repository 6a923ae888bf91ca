/*
 * Flips the recommend section's expanded flag and rebinds its first item with payload 1. It does
 * nothing if the holder's adapter is some other type.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.View

class ToggleRecommendExpandClick(private val holder: SearchRecommendSectionAdapter.SearchRecommendSectionViewHolder) : (View) -> Unit {
    override fun invoke(p1: View) {
        val adapter = holder.bindingAdapter as? SearchRecommendSectionAdapter?
        adapter?.run {
            expanded = !expanded
            notifyItemChanged(0, 1)
        }
    }
}

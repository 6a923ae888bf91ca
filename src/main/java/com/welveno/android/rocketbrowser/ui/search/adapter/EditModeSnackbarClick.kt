/*
 * Puts the search-history section into edit mode and shows a snackbar whose action switches edit
 * mode off again.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.View
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import com.google.android.material.snackbar.Snackbar
import com.jsddx.cfspeedbrowser.R
import keyboard.hideSoftInput
import listener.OnSearchHistorySectionListener

class EditModeSnackbarClick(
    private val listener: OnSearchHistorySectionListener
): (View) -> Unit {
    override fun invoke(p1: View) {
        val fragment = listener as SearchFragment
        fragment.binding.searchInput.hideSoftInput()
        fragment.searchHistorySectionAdapter.updateEditMode(true)
        // LENGTH_INDEFINITE keeps the snackbar up until its action or other code dismisses it.
        // Each context!! throws if the fragment has no context.
        val snackbar = Snackbar.make(
            fragment.binding.contentLayout, "已进入编辑模式，可点击图标右上角的图标进行删除", Snackbar.LENGTH_INDEFINITE
        ).setAction("退出编辑") { fragment.searchHistorySectionAdapter.updateEditMode(false) }
            .setTextColor(fragment.context!!.getColor(R.color.white))
            .setActionTextColor(fragment.context!!.getColor(R.color.transparentWhite60))
        // Stored on the fragment so that other code can reach this same snackbar instance.
        fragment.snackbar = snackbar
        snackbar.show()
    }

}

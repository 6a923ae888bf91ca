/*
 * Handles a tap on a history row the same way as a bookmark row: selection mode toggles the
 * checkbox; otherwise the current activity is closed and the entry's URL opens in BrowserActivity
 * through a VIEW intent.
 */
package com.welveno.android.rocketbrowser.ui.favorites.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import model.HistoryItem
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import app.favorites.callback.HistoryAdapterCallback as HistoryItemListener

class HistoryItemClickHandler(
    private val selectionMode: Boolean,
    private val holder: BrowserHistoryAdapter.HistoryItemViewHolder,
    private val fragment: HistoryItemListener,
    private val entry: HistoryItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (selectionMode) {
            holder.binding.checkbox.toggle()
        } else {
            val position = holder.bindingAdapterPosition
            // Throws ClassCastException unless the listener is a HistoryFragment.
            val historyFragment: Fragment = fragment as HistoryFragment
            historyFragment.requireActivity().finish()
            val intent = Intent(historyFragment.activity, BrowserActivity::class.java)
            intent.action = "android.intent.action.VIEW"
            // Uri.parse does not check the URL, so the stored string is passed on as the intent
            // data as it is.
            intent.data = Uri.parse(entry.url)
            historyFragment.startActivity(intent)
        }
    }
}

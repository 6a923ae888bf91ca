/*
 * Handles a tap on a bookmark row: in selection mode it toggles the row's checkbox; otherwise it
 * closes the current activity and opens the bookmark's URL in BrowserActivity with a VIEW intent.
 */
package com.welveno.android.rocketbrowser.ui.favorites.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import model.Bookmark
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import app.favorites.callback.FavoritesAdapterCallback as FavoriteItemListener

class FavoritesItemClickHandler(
    private val selectionMode: Boolean,
    private val holder: FavoritesAdapter.FavoritesItemViewHolder,
    private val fragment: FavoriteItemListener,
    private val item: Bookmark
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (selectionMode) {
            holder.binding.checkbox.toggle()
        } else {
            val position = holder.bindingAdapterPosition
            // The listener must be a FavoritesFragment; any other implementation makes this cast
            // throw ClassCastException.
            val favoritesFragment: Fragment = fragment as FavoritesFragment
            // finish only schedules the activity to close, so the fragment can still start the
            // intent below.
            favoritesFragment.requireActivity().finish()
            val intent = Intent(favoritesFragment.activity, BrowserActivity::class.java)
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(item.url)
            // Of the two click handlers, only this one adds this boolean extra; history taps omit
            // it.
            intent.putExtra("RBRequestLoadAd", true)
            favoritesFragment.startActivity(intent)
        }
    }
}

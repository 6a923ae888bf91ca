/*
 * Passes the link item to the owner's onLinkItemClick, whichever view was clicked.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import shortcut.LinkItem
import shortcut.OnLinkItemClickListener

class ShortCutSelectClick(
    private val item: LinkItem,
    private val owner: OnLinkItemClickListener
): (View) -> Unit {
    override fun invoke(view: View) {
        owner.onLinkItemClick(item)
    }
}

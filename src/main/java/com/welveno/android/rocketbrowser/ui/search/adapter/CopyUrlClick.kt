/*
 * Puts the given URL on the system clipboard as a plain-text clip labelled "content", then shows a
 * toast through the SearchFragment.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import listener.OnUrlCopyListener
import util.getClipboardService

class CopyUrlClick(
    private val listener: OnUrlCopyListener,
    private val url: String
): (View) -> Unit {
    override fun invoke(p1: View) {
        // The cast runs first, so a listener that is not a SearchFragment throws before anything
        // is copied.
        val fragment = listener as SearchFragment
        (getClipboardService() as ClipboardManager).setPrimaryClip(ClipData.newPlainText("content", url))
        fragment.showToast("已复制到粘贴板")
    }
}

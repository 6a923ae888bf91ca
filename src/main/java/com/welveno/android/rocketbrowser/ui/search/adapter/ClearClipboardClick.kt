/*
 * Runs a search for the clipboard text it was built with, if there is any, through the handler's
 * host, and then empties the system clipboard.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.view.View
import searchaction.ClipboardSearchHandler
import util.getClipboardService

class ClearClipboardClick(
    private val owner: ClipboardSearchHandler,
    private val text: CharSequence?
): (View) -> Unit {
    override fun invoke(p1: View) {
        text?.let { owner.host.searchContent(it.toString()) }
        // clearPrimaryClip exists only from API 28, so older releases instead overwrite the
        // current clip with a new plain-text clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if ((getClipboardService() as ClipboardManager).hasPrimaryClip()) {
                (getClipboardService() as ClipboardManager).clearPrimaryClip()
            }
        } else {
            (getClipboardService() as ClipboardManager).setPrimaryClip(ClipData.newPlainText("",""))
        }
    }
}

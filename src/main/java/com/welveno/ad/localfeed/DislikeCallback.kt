/*
 * Runs when the user confirms closing a feed ad: unless the activity is finishing, it empties the
 * container and then reports onDislike.
 */
package com.welveno.ad.localfeed

import android.view.ViewGroup
import com.welveno.ad.listener.FeedAdListener

internal class DislikeCallback(
    private val adContainer: ViewGroup,
    private val listener: FeedAdListener?
) : () -> Unit {
    override fun invoke() {
        if (LocalFeedManager.isOnDestroy(adContainer)) return
        adContainer.removeAllViews()
        listener?.onDislike()
    }
}

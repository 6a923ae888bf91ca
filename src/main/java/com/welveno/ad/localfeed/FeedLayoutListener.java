/*
 * Forwards a view tree's global layout event to a stored callback through one of two static
 * LocalFeedManager helpers. Mode 0 uses a lambda nested in bindClickListener, and any other mode
 * uses bindClickListener$lambda$9. The helper runs on each layout pass for as long as the listener
 * stays registered.
 */
package com.welveno.ad.localfeed;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class FeedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Function0 callback;

    @Override
    public final void onGlobalLayout() {
        int mode = this.mode;
        Function0 callback = this.callback;
        switch (mode) {
            case 0:
                LocalFeedManager.bindClickListener$lambda$8$lambda$7(callback);
                break;
            default:
                LocalFeedManager.bindClickListener$lambda$9(callback);
                break;
        }
    }

    public FeedLayoutListener(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}

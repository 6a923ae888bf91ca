/*
 * Dispatches a click to one of seven LocalFeedManager handlers chosen by mode, passing the stored
 * target and the clicked view. Modes 0 to 5 cast the target to a TextView, serving three lambdas
 * nested in bindClickListener and three info lambdas. Any other mode casts the target to a
 * FeedAdListener for onAdViewClick.
 */
package com.welveno.ad.localfeed;

import android.view.View;
import android.widget.TextView;

import com.welveno.ad.listener.FeedAdListener;

public final class FeedTextClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                LocalFeedManager.bindClickListener$lambda$8$lambda$2$lambda$1((TextView) target, view);
                break;
            case 1:
                LocalFeedManager.bindClickListener$lambda$8$lambda$2$lambda$0((TextView) target, view);
                break;
            case 2:
                LocalFeedManager.bindClickListener$lambda$8$lambda$2((TextView) target, view);
                break;
            case 3:
                LocalFeedManager.info$lambda$24((TextView) target, view);
                break;
            case 4:
                LocalFeedManager.info$lambda$25((TextView) target, view);
                break;
            case 5:
                LocalFeedManager.info$lambda$26((TextView) target, view);
                break;
            // Mode 6 or any unlisted value lands here. The target passed with such a mode must be
            // a FeedAdListener, or the cast throws on click.
            default:
                LocalFeedManager$loadLocalFeed$1$1$1$3$4.onAdViewClick((FeedAdListener) target, view);
                break;
        }
    }

    public FeedTextClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}

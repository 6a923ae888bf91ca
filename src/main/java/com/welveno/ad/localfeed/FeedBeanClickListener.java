/*
 * Provides one click listener class for three local-feed handlers. It stores an untyped subject
 * and argument whose real types depend on the mode. Modes 0 and 1 cast them to a Dialog and a
 * Function0 for two bindClickListener lambdas on LocalFeedManager. Any other mode casts them to a
 * FeedBean and a FragmentActivity for onFeedBeanClick.
 */
package com.welveno.ad.localfeed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welveno.ad.net.FeedBean;

import kotlin.jvm.functions.Function0;

public final class FeedBeanClickListener implements View.OnClickListener {
    public final int mode;
    public final Object subject;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object argument = this.argument;
        Object subject = this.subject;
        switch (mode) {
            case 0:
                LocalFeedManager.bindClickListener$lambda$8$lambda$5((Dialog) subject, (Function0) argument, view);
                break;
            case 1:
                LocalFeedManager.bindClickListener$lambda$8$lambda$6((Dialog) subject, (Function0) argument, view);
                break;
            default:
                LocalFeedManager$loadLocalFeed$1$1.onFeedBeanClick((FeedBean) subject, (FragmentActivity) argument, view);
                break;
        }
    }

    /**
     * The casts happen only in onClick. A wrong pair of types for a mode therefore fails with
     * ClassCastException when the view is clicked, not here.
     */
    public FeedBeanClickListener(int mode, Object subject, Object argument) {
        this.mode = mode;
        this.subject = subject;
        this.argument = argument;
    }
}

/*
 * Routes clicks on local-feed views to LocalFeedManager handlers. It holds a host, a target view
 * and a callback whose types depend on the mode. Modes 0 and 1 treat the host as a Dialog and the
 * callback as a Function0, and pass the target view along. Other modes treat them as a
 * FragmentActivity, a ViewGroup target and a FeedAdListener for onFeedViewClick.
 */
package com.welveno.ad.localfeed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.welveno.ad.listener.FeedAdListener;

import kotlin.jvm.functions.Function0;

public final class FeedDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;
    public final Object callback;
    public final View targetView;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        View targetView = this.targetView;
        Object callback = this.callback;
        Object host = this.host;
        switch (mode) {
            case 0:
                LocalFeedManager.bindClickListener$lambda$8$lambda$3((Dialog) host, targetView, (Function0) callback, view);
                break;
            case 1:
                LocalFeedManager.bindClickListener$lambda$8$lambda$4((Dialog) host, targetView, (Function0) callback, view);
                break;
            default:
                LocalFeedManager$loadLocalFeed$1$1.onFeedViewClick((FragmentActivity) host, (ViewGroup) targetView, (FeedAdListener) callback, view);
                break;
        }
    }

    /**
     * Typed shortcut that always selects mode 1, the second dialog lambda.
     */
    public FeedDialogClickListener(Dialog dialog, Function0 callback, View targetView) {
        this.mode = 1;
        this.host = dialog;
        this.callback = callback;
        this.targetView = targetView;
    }

    /**
     * General form of the constructor. The caller must match the host, target and callback types
     * to the chosen mode, because the casts run only when a click arrives.
     */
    public FeedDialogClickListener(Object host, View targetView, Object callback, int mode) {
        this.mode = mode;
        this.host = host;
        this.targetView = targetView;
        this.callback = callback;
    }
}

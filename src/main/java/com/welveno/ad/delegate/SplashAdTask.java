/*
 * Captures everything needed to show a splash ad so it can be posted as a Runnable: the
 * DelegateSplash, the host activity, the container view, and the success and failure callbacks.
 * When run, mode 0 forwards these five values to DelegateSplash$showSplashAd$5.requestSplash. Any
 * other mode forwards them unchanged to DelegateSplash$showSplashAd$5$ad$1.displaySplash. The task
 * keeps no state of its own beyond these final fields.
 */
package com.welveno.ad.delegate;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class SplashAdTask implements Runnable {
    public final int mode;
    public final DelegateSplash splash;
    public final FragmentActivity activity;
    public final ViewGroup container;
    public final Function0 successCallback;
    public final Function0 failureCallback;

    @Override
    public final void run() {
        int mode = this.mode;
        ViewGroup container = this.container;
        FragmentActivity activity = this.activity;
        DelegateSplash splash = this.splash;
        Function0 failureCallback = this.failureCallback;
        Function0 successCallback = this.successCallback;
        // Only 0 is matched exactly, so modes 1, 2 or -1 all take the displaySplash path.
        switch (mode) {
            case 0:
                DelegateSplash$showSplashAd$5.requestSplash(splash, activity, container, successCallback, failureCallback);
                break;
            default:
                DelegateSplash$showSplashAd$5$ad$1.displaySplash(splash, activity, container, successCallback, failureCallback);
                break;
        }
    }

    public SplashAdTask(DelegateSplash splash, FragmentActivity activity, ViewGroup container, Function0 successCallback, Function0 failureCallback, int mode) {
        this.mode = mode;
        this.splash = splash;
        this.activity = activity;
        this.container = container;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }
}

/*
 * Wraps a no-argument callback as a Runnable and routes it by an integer mode when run. Modes 0 to
 * 3 hand the callback to one of four static helpers on DelegateRewardVideo$showRewardAd$4, and
 * every other mode invokes it directly.
 */
package com.welveno.ad.delegate;

import kotlin.jvm.functions.Function0;

public final class AdCallbackRunner implements Runnable {
    public final int mode;
    public final Function0 callback;

    @Override
    public final void run() {
        int mode = this.mode;
        Function0 callback = this.callback;
        switch (mode) {
            case 0:
                DelegateRewardVideo$showRewardAd$4.runPendingCallback(callback);
                break;
            case 1:
                DelegateRewardVideo$showRewardAd$4.runQueuedCallback(callback);
                break;
            case 2:
                DelegateRewardVideo$showRewardAd$4.runDeferredCallback(callback);
                break;
            case 3:
                DelegateRewardVideo$showRewardAd$4.runPostedCallback(callback);
                break;
            // Modes 4, 5 and any unlisted value, negative ones included, all end in a plain
            // callback.invoke() on the thread that calls run.
            case 4:
                callback.invoke();
                break;
            case 5:
                callback.invoke();
                break;
            default:
                callback.invoke();
                break;
        }
    }

    public AdCallbackRunner(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}

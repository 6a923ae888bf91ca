/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * Init and start succeed; every ad request made through getAdManager() reports "no ad" to the
 * caller's listener (see TTAdNative).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig sConfig;
    private static final TTAdManager sManager = new TTAdManager();

    private TTAdSdk() {
    }

    /**
     * This only keeps the config; the SDK sets itself up here.
     */
    public static boolean init(Context context, TTAdConfig config) {
        sConfig = config;
        return true;
    }

    public static boolean isInitSuccess() {
        return sConfig != null;
    }

    public static void start(Callback callback) {
        if (sConfig == null) {
            callback.fail(4000, "init was not called");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}

/*
 * Stand-in for the log helper of Pangle/CSJ's GroMore mediation (open_ad_sdk aar), which no registry
 * serves: the message goes to logcat under the SDK's tag.
 */
package com.bytedance.sdk.openadsdk.mediation;

import android.util.Log;

public final class MediationApiLog {
    private static final String TAG = "TTMediationSDK";

    private MediationApiLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}

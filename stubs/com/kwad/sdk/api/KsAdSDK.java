/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, kssdk-ad aar), which no registry here serves.
 * Entry point: once started (by the mediation layer's Kuaishou adapter), its load manager fills every
 * request with a plain placeholder ad.
 */
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static synchronized boolean init(Context context) {
        if (loadManager == null) loadManager = new PlaceholderKsLoadManager(context.getApplicationContext());
        return true;
    }

    /** Null until the SDK was started. */
    public static synchronized KsLoadManager getLoadManager() {
        return loadManager;
    }
}

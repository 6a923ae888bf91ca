/*
 * Stand-in for the logger of the Kuaishou ad SDK (kssdk-ad aar, obfuscated name com.kwad.sdk.core.e.c),
 * which no registry serves: debug messages go to logcat.
 */
package com.kwad.sdk.core.e;

import android.util.Log;

public final class c {
    private c() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

/*
 * Starts an SDK feed load for a mediation slot. It parses the slot's ADN id into a numeric
 * position id and builds a KsScene with the ad count and a pixel width. It then asks the SDK load
 * manager for express (config) feed ads or native ads, depending on the slot. Results arrive at
 * ConfigFeedAdListener or NativeAdLoadListener.
 */
package app.ads;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public final class KsAdLoader {

    public boolean expressMode;

    public final void loadAd(Context context, MediationAdSlotValueSet slotValues, KsNativeLoader nativeLoader) {
        long ksADNId;
        try {
            // A null or non-numeric id throws here, so the load fails with code 80001 before any
            // SDK call.
            ksADNId = Long.valueOf(slotValues.getADNId());
        } catch (Exception e) {
            nativeLoader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        // Without a context the scene carries only the position id and the ad count, with no
        // width.
        KsScene build2 = new KsScene.Builder(ksADNId).adNum(slotValues.getAdCount()).build();
        if (context != null) {
            int widthPixels = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            // Width priority is the slot's pixel width first, then the express width converted
            // from dp, then the screen width.
            if (slotValues.getWidth() != 0) {
                widthPixels = slotValues.getWidth();
            } else if (slotValues.getExpressWidth() != 0.0f) {
                // The +0.5 rounds to the nearest pixel: an express width of 300 at density 2.75
                // gives 825.5, which truncates to 825.
                widthPixels = (int) ((slotValues.getExpressWidth() * context.getResources().getDisplayMetrics().density) + 0.5f);
            }
            build2 = new KsScene.Builder(ksADNId).width(widthPixels).adNum(slotValues.getAdCount()).build();
        }
        if (slotValues.isExpress()) {
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            // If the SDK returns no load manager, no request is made and the mediation loader is
            // never notified.
            if (loadManager != null) {
                loadManager.loadConfigFeedAd(build2, new ConfigFeedAdListener(context, this, nativeLoader, slotValues));
            }
        } else {
            KsLoadManager loadManager2 = KsAdSDK.getLoadManager();
            if (loadManager2 != null) {
                loadManager2.loadNativeAd(build2, new NativeAdLoadListener(context, this, nativeLoader, slotValues));
            }
        }
    }
}

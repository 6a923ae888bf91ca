package app.ads;

import com.bytedance.msdk.adapter.ks.KsSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * Loads a Kuaishou splash ad for one mediation slot; the ad is held and reported by a SplashAdHolder.
 */
public final class SplashAdLoader {

    public final KsSplashLoader loader;

    public SplashAdLoader(KsSplashLoader loader) {
        this.loader = loader;
    }

    public void loadAd(MediationAdSlotValueSet values) {
        // The ADN id comes from the slot values and becomes the scene id that the splash request
        // is made for.
        long adnId;
        try {
            // As for the other Kuaishou loads, an ADN id that is not a number fails with 80001.
            adnId = Long.valueOf(values.getADNId());
        } catch (Exception e) {
            loader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene scene = new KsScene.Builder(adnId).build();
        SplashAdHolder holder = new SplashAdHolder(this, values, loader.getGMBridge());
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // With no load manager the slot fails with the same code 80001 as a bad ADN id, and no
        // request is made.
        if (loadManager == null) {
            loader.notifyAdFailed(80001, "load manager is null");
            return;
        }
        // Load results reach the mediation layer through the holder's listener, not through this
        // method.
        loadManager.loadSplashScreenAd(scene, holder.adListener);
    }
}

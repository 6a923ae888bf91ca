/*
 * Starts a KsAdSDK interstitial load for a mediation loader. It parses the loader's ADN id as a
 * long, builds a KsScene from it, and hands the listener of a new InterstitialLoadListener, tied
 * to the loader's GM bridge, to the SDK load manager.
 */
package app.ads;

import com.bytedance.msdk.adapter.ks.KsInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public final class KsInterstitialAdLoader {

    public final KsInterstitialLoader loader;
    public boolean loading;

    public KsInterstitialAdLoader(KsInterstitialLoader adLoader) {
        this.loader = adLoader;
    }

    public final void loadAd(MediationAdSlotValueSet valueSet) {
        MediationAdLoaderImpl adLoader = this.loader;
        long adnId;
        try {
            // A non-numeric or null id fails the load at once with code 80001, and no scene or
            // listener is built.
            adnId = Long.valueOf(adLoader.getAdnId());
        } catch (Exception ex) {
            adLoader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene scene = new KsScene.Builder(adnId).build();
        InterstitialLoadListener loadListener = new InterstitialLoadListener(this, valueSet, adLoader.getGMBridge());
        MediationApiLog.i("TMe", "ks_KsInterstitialLoader loadAd");
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // If the SDK returns no load manager, the same code 80001 is reported and the listener
        // never reaches the SDK.
        if (loadManager == null) {
            adLoader.notifyAdFailed(80001, "load manager is null");
            return;
        }
        loadManager.loadInterstitialAd(
                scene, loadListener.adListener);
    }
}

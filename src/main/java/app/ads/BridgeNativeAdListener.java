/*
 * Handles native-ad load results for a BridgeAdLoader. SDK errors and empty lists are reported as
 * failures. The first non-null native ad is wrapped in a NativeAdHolder and reported as a success,
 * together with the loader's slot values.
 */
package app.ads;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public final class BridgeNativeAdListener implements KsLoadManager.NativeAdListener {

    public final BridgeAdLoader owner;

    public BridgeNativeAdListener(BridgeAdLoader bridgeAdLoader) {
        this.owner = bridgeAdLoader;
    }

    public final void onError(int code, String message) {
        BridgeAdLoader ksInterstitialAdLoader = this.owner;
        ksInterstitialAdLoader.loader.notifyAdFailed(code, message);
    }

    public final void onNativeAdLoad(List<KsNativeAd> ksNativeAdList) {
        BridgeAdLoader ksInterstitialAdLoader = this.owner;
        if (ksNativeAdList == null || ksNativeAdList.isEmpty()) {
            // An empty or null list fails with code 80001, even though the SDK reported a load.
            ksInterstitialAdLoader.loader.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        for (KsNativeAd next : ksNativeAdList) {
            if (next != null) {
                // Returning here drops any later ads in the list. A list holding only nulls
                // reports neither success nor failure.
                ksInterstitialAdLoader.loader.notifyAdSuccess(new NativeAdHolder(ksInterstitialAdLoader, next, ksInterstitialAdLoader.context, ksInterstitialAdLoader.slotValues), ksInterstitialAdLoader.slotValues);
                return;
            }
        }
    }

}

/*
 * Converts native (non-express) ad load results into mediation bridges for a KsNativeLoader. A
 * KsNativeAdAdapter is created for each ad around a fresh bridge, and all bridges are reported in
 * one notifyAdSuccess call. SDK errors and empty lists are reported as failures.
 */
package app.ads;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoadListener implements KsLoadManager.NativeAdListener {

    public final KsAdLoader owner;
    public final KsNativeLoader nativeLoader;
    public final MediationAdSlotValueSet slotValues;

    public NativeAdLoadListener(Context context, KsAdLoader ksAdLoader, KsNativeLoader nativeLoader, MediationAdSlotValueSet slotValues) {
        this.owner = ksAdLoader;
        this.nativeLoader = nativeLoader;
        this.slotValues = slotValues;
    }

    @Override public final void onError(int code, String msg) {
        nativeLoader.notifyAdFailed(code, msg);
    }

    @Override public final void onNativeAdLoad(List<KsNativeAd> nativeAdList) {
        MediationAdLoaderImpl adLoader = this.nativeLoader;
        if (nativeAdList == null || nativeAdList.isEmpty()) {
            // A null or empty list fails with code 80001.
            adLoader.notifyAdFailed(80001, "返回广告位列表空");
            return;
        }
        ArrayList<Bridge> arrayList = new ArrayList<>();
        // Every entry, including a null one, gets its own bridge and adapter, so the result list
        // has the same length as the SDK list.
        for (KsNativeAd next : nativeAdList) {
            Bridge bridge = adLoader.getGMBridge();
            // expressMode is read from the owner at delivery time and given to the adapter. The
            // adapter itself is not kept; only its bridge is returned.
            new KsNativeAdAdapter(next, this.slotValues, bridge, this.nativeLoader, this.owner.expressMode);
            arrayList.add(bridge);
        }
        adLoader.notifyAdSuccess(arrayList);
    }

}

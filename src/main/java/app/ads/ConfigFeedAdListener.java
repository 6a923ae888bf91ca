/*
 * Turns express (config) feed-ad load results into mediation bridges for a KsNativeLoader. Each
 * non-null ad gets a fresh bridge from the loader, and a FeedAdBridge is built around the ad and
 * that bridge. The whole batch is reported in a single notifyAdSuccess call, while errors and
 * empty results become failures.
 */
package app.ads;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

public final class ConfigFeedAdListener implements KsLoadManager.FeedAdListener {

    /**
     * Only its expressMode flag is read, and it is read when ads arrive rather than when this
     * listener is created.
     */
    public final KsAdLoader owner;
    public final KsNativeLoader nativeLoader;
    public final Context context;
    public final MediationAdSlotValueSet slotValues;

    public ConfigFeedAdListener(Context context, KsAdLoader ksAdLoader, KsNativeLoader nativeLoader, MediationAdSlotValueSet slotValues) {
        this.owner = ksAdLoader;
        this.nativeLoader = nativeLoader;
        this.context = context;
        this.slotValues = slotValues;
    }

    @Override public final void onError(int code, String msg) {
        nativeLoader.notifyAdFailed(code, msg);
    }

    @Override public final void onFeedAdLoad(List<KsFeedAd> feedAdList) {
        MediationAdLoaderImpl adLoader = this.nativeLoader;
        if (feedAdList == null || feedAdList.isEmpty()) {
            adLoader.notifyAdFailed(80001, "返回广告位列表空");
            return;
        }
        ArrayList<Bridge> arrayList = new ArrayList<>();
        for (KsFeedAd next : feedAdList) {
            if (next != null) {
                // getGMBridge is called once per ad, so each ad in the batch has its own bridge.
                Bridge BridgeConfigFeedAd = adLoader.getGMBridge();
                // The FeedAdBridge reference is not stored; only the bridge goes into the result
                // list.
                new FeedAdBridge(this.context, next, this.slotValues, BridgeConfigFeedAd, this.nativeLoader, this.owner.expressMode);
                arrayList.add(BridgeConfigFeedAd);
            }
        }
        // Null entries were skipped, so if every ad was null this reports success with an empty
        // list.
        adLoader.notifyAdSuccess(arrayList);
    }
}

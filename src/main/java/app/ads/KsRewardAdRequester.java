/*
 * Builds a reward-video load request from the mediation slot values and starts it through the ad
 * SDK's load manager. The slot's ADN id becomes the scene id, and the user id and the slot's "ks"
 * extra, when present, are attached as reward-callback extra data. Results go back through the
 * listener of a new KsRewardVideoBridge.
 */
package app.ads;

import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.HashMap;
import java.util.Map;

public final class KsRewardAdRequester {

    public final KsRewardLoader loader; // SDK 适配层 Adapter

    /**
     * Copied into the bridge inside loadAd, so it must be set before loadAd to affect that
     * request.
     */
    public boolean asyncMode;

    public KsRewardAdRequester(final KsRewardLoader loader) {
        this.loader = loader;
    }

    public void loadAd(final MediationAdSlotValueSet values) {
        final KsRewardLoader context = this.loader;
        long adId;
        try {
            // A null or non-numeric id makes Long.valueOf throw; the loader is then told failure
            // 80001 and nothing is loaded.
            adId = Long.valueOf(values.getADNId());
        } catch (final Exception e) {
            context.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(adId);

        HashMap<String, String> callbackMap = new HashMap<>();
        String userId = values.getUserId();
        if (userId != null) {
            callbackMap.put("thirdUserId", userId);
        }
        Map<String, Object> extraMap = values.getExtraObject();
        if (extraMap != null && extraMap.get("ks") != null) {
            callbackMap.put("extraData", String.valueOf(extraMap.get("ks")));
        }

        // The extra data is attached only if at least one of the two entries was added.
        if (callbackMap.size() > 0) {
            builder.rewardCallbackExtraData(callbackMap);
        }

        KsScene scene = builder.build();
        /*
         * 回调桥接，加载结果通过其监听器回传
         */
        final KsRewardVideoBridge bridge = new KsRewardVideoBridge(context, values, context.getGMBridge(), asyncMode);
        // If the load manager is null the request is dropped and nothing reports back through the
        // bridge's listener.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, bridge.listener);
        }
    }
}

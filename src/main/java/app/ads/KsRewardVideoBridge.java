/*
 * Wraps a reward-video ad for the mediation layer: it registers itself with the host bridge when
 * constructed, then answers the host's numbered requests to show, destroy, report destroyed or
 * ready state, return the "llsid" extra info, and pass on bid win or loss prices. rewardVideoAd is
 * set from outside this class; while it is null the bridge reads as destroyed and not ready. When
 * asyncEnabled is set, showing, destroying, ready checks and extra-info lookups go through
 * AdExecutor, and the two queries wait at most 500 ms for an answer; otherwise the same work runs
 * on the calling thread.
 */
package app.ads;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.TTAdConstant;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.components.ad.feed.util.FeedUtils;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class KsRewardVideoBridge extends MediationBaseAdBridge {

    //region Internal
    public final KsRewardLoader loader;
    public final Bridge bridge; // ad-sdk 系统提供的桥接
    public final MediationAdSlotValueSet slotValues; // 广告位参数

    /**
     * Starts null and is cleared by the synchronous onDestroy; hasDestroyed relies only on this
     * field, so a bridge whose ad has not been set also counts as destroyed.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Built together with the bridge so the requester can hand it to the load call.
     */
    public final RewardAdListener listener = new RewardAdListener(this);
    public final boolean asyncEnabled;
    //endregion

    public KsRewardVideoBridge(final KsRewardLoader loader, final MediationAdSlotValueSet values, final Bridge bridge, final boolean asynchrony) {
        super(values, bridge);
        this.loader = loader;
        this.slotValues = values;
        this.bridge = bridge;
        asyncEnabled = asynchrony;
        MediationValueSetBuilder builder = MediationValueSetBuilder.create();
        // The host bridge receives this object under key 8035 through call 8128 during
        // construction, that is before the requester starts the load.
        builder.add(8035, this);
        bridge.call(8128, builder.build(), Void.class);
    }

    //region MediationBaseAdBridge
    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
        // Both branches handle the same method ids; they differ only in where showing, destroying,
        // ready checks and extra-info lookups run.
        if (asyncEnabled) {
            if (methodId == 8113) {
                Activity activity = valueSet.objectValue(20033, Activity.class);
                if (activity != null) {
                    // Showing is queued on AdExecutor and call returns at once; a request without
                    // an Activity under key 20033 is ignored.
                    AdExecutor.execute(new ShowAdTask(2, this, activity));
                }
            } else if (methodId == 8109) {
                // onDestroy checks asyncEnabled itself, so here it queues the cleanup.
                onDestroy();
            } else if (methodId == 8120) {
                // Reads rewardVideoAd directly on the calling thread, not through AdExecutor.
                return (T) Boolean.valueOf(hasDestroyed());
            } else if (methodId == 8121) {
                return (T) isReadyStatus();
            } else if (methodId == 8147) {
                String ret = null;
                // Waits at most 500 ms; a timeout, interruption or task failure is printed and
                // null is returned, while the submitted task may still run.
                Future<String> future = AdExecutor.submit(new QueryExtraInfoTask(this, 4));
                try {
                    ret = future.get(500, TimeUnit.MILLISECONDS);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return (T) ret;
            } else if (methodId == 8142) {
                // The map under key 8006 feeds BidUtils, whose two prices go to setBidEcpm; a null
                // map or a null ad skips the report.
                if (BidUtils.canReportBidWin(rewardVideoAd)) {
                    Map<String, Object> map = valueSet.objectValue(8006, Map.class);
                    FeedUtils.INSTANCE.logMap("-------ks_bid_win --------- map = ", map);
                    if (map != null) {
                        long ecpm = BidUtils.getBidEcpm(map);
                        long secondEcpm = BidUtils.getLoseBidEcpm(map);
                        MediationApiLog.i("-------ks_bid_win --------- bidEcpm = " + ecpm + " loseBidEcpm = " + secondEcpm);
                        if (rewardVideoAd != null) {
                            rewardVideoAd.setBidEcpm(ecpm, secondEcpm);
                        }
                    }
                }
            } else if (methodId == 8144) {
                if (BidUtils.canReportBidLoss(rewardVideoAd)) {
                    Map<String, Object> map = valueSet.objectValue(8006, Map.class);
                    FeedUtils.INSTANCE.logMap("-------ks_bid_lose --------- map = ", map);
                    if (map != null) {
                        // Failure code, winning price, winner type and winner name are all read
                        // from the same map and sent together through reportAdExposureFailed.
                        int reason = BidUtils.getFailureCode(map);
                        int ecpm = BidUtils.getWinEcpm(map);
                        int adn = BidUtils.getAdnType(map);
                        String adnName = BidUtils.getAdnName(map);
                        MediationApiLog.i("-------ks_bid_lose --------- bidEcpm = " + ecpm + " failureCode = " + reason);
                        if (rewardVideoAd != null) {
                            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                            adExposureFailedReason.setWinEcpm(ecpm);
                            adExposureFailedReason.setAdnType(adn);
                            adExposureFailedReason.setAdnName(adnName);
                            rewardVideoAd.reportAdExposureFailed(reason, adExposureFailedReason);
                        }
                    }
                }
            }
        } else {
            // Same dispatch as the async branch, with all work done on the calling thread.
            if (methodId == 8109) {
                onDestroy();
            } else if (methodId == 8120) {
                return (T) Boolean.valueOf(hasDestroyed());
            } else if (methodId == 8121) {
                return (T) isReadyStatus();
            } else if (methodId == 8113) {
                Activity activity = valueSet.objectValue(20033, Activity.class);
                if (activity != null)
                    showAd(activity);
            } else if (methodId == 8147) {
                // Any throw, including from a null extra-info map, is swallowed and leaves ret
                // null.
                String ret = null;
                try {
                    if (rewardVideoAd != null) {
                        Map<String, Object> eInfo = rewardVideoAd.getMediaExtraInfo();
                        Object object = eInfo.get("llsid");
                        ret = object != null ? object.toString() : null;
                    }
                } catch (Throwable ignored) {
                }
                return (T) ret;
            } else if (methodId == 8142) {
                if (BidUtils.canReportBidWin(rewardVideoAd)) {
                    Map<String, Object> map = valueSet.objectValue(8006, Map.class);
                    FeedUtils.INSTANCE.logMap("-------ks_bid_win --------- map = ", map);
                    if (map != null) {
                        long bidEcpm = BidUtils.getBidEcpm(map);
                        long secondEcpm = BidUtils.getLoseBidEcpm(map);
                        MediationApiLog.i("-------ks_bid_win --------- bidEcpm = " + bidEcpm + " loseBidEcpm = " + secondEcpm);
                        if (rewardVideoAd != null) {
                            rewardVideoAd.setBidEcpm(bidEcpm, secondEcpm);
                        }
                    }
                }
            } else if (methodId == 8144) {
                if (BidUtils.canReportBidLoss(rewardVideoAd)) {
                    Map<String, Object> map = valueSet.objectValue(8006, Map.class);
                    FeedUtils.INSTANCE.logMap("-------ks_bid_lose --------- map = ", map);
                    if (map != null) {
                        int reason = BidUtils.getFailureCode(map);
                        int ecpm = BidUtils.getWinEcpm(map);
                        int adn = BidUtils.getAdnType(map);
                        String adnName = BidUtils.getAdnName(map);
                        MediationApiLog.i("-------ks_bid_lose --------- bidEcpm = " + ecpm + " failureCode = " + reason);
                        if (rewardVideoAd != null) {
                            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                            adExposureFailedReason.setWinEcpm(ecpm);
                            adExposureFailedReason.setAdnType(adn);
                            adExposureFailedReason.setAdnName(adnName);
                            rewardVideoAd.reportAdExposureFailed(reason, adExposureFailedReason);
                        }
                    }
                }
            }
        }
        // Every request that did not return earlier, including unknown method ids and show,
        // destroy and bid reports, ends here with the requested return type.
        return MediationValueUtil.checkClassType(returnType);
    }

    /**
     * 释放广告对象：解除监听并清空引用
     */
    @Override
    public void onDestroy() {
        if (asyncEnabled) {
            // Cleanup is handed to AdCallbackTask with code 6 and runs later on AdExecutor; the ad
            // reference is not cleared on this thread.
            AdExecutor.execute(new AdCallbackTask(this, 6));
        } else {
            if (rewardVideoAd != null) {
                // The listener is detached before the reference is dropped so the ad no longer
                // calls back into this bridge.
                rewardVideoAd.setRewardAdInteractionListener(null);
                rewardVideoAd = null;
            }
        }
    }

    /*** 实例销毁状态 */
    @Override
    public boolean hasDestroyed() {
        return rewardVideoAd == null;
    }

    @Override
    public ValueSet values() {
        // No value set is exposed; the method returns null.
        return null;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyStatus() {
        if (asyncEnabled) {
            MediationConstant.AdIsReadyStatus status;
            // The check runs on AdExecutor; a null result, a timeout after 500 ms or any exception
            // all read as not ready.
            Future<MediationConstant.AdIsReadyStatus> future = AdExecutor.submit(new AdReadyChecker(this));
            try {
                status = future.get(500, TimeUnit.MILLISECONDS);
                if (status == null) {
                    status = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
            return status;
        } else {
            // 响应SDK请求返回是否可显示信息
            return (rewardVideoAd != null && rewardVideoAd.isAdEnable())
                    ? MediationConstant.AdIsReadyStatus.AD_IS_READY
                    : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }
    //endregion

    //region RewardedVideoAdSDK
    public void showAd(final Activity activity) {
        // With no ad set the request is ignored.
        if (rewardVideoAd != null) {
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            // Without slot values the video plays with sound in the default orientation; only
            // HORIZONTAL switches to landscape.
            boolean muted = slotValues != null && slotValues.isMuted();
            if (slotValues != null && slotValues.getOrientation() == TTAdConstant.HORIZONTAL) {
                builder.showLandscape(true);
            }
            builder.videoSoundEnable(!muted);
            rewardVideoAd.showRewardVideoAd(activity, builder.build());
        }
    }
    //endregion
}

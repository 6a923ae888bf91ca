package app.ads;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Collections;
import java.util.List;

/**
 * Load and play events of the Kuaishou reward video of one KsRewardVideoBridge. The first ad of a
 * load becomes the bridge's ad and is reported to the mediation layer; its play events reach the
 * layer's ad (the bridge's GM bridge) as show 1008, click 1009, video end 1012, reward 1019 and
 * close 1014.
 */
public final class RewardAdListener implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {

    public final KsRewardVideoBridge owner;

    public RewardAdListener(KsRewardVideoBridge owner) {
        this.owner = owner;
    }

    private void notify(int event) {
        // Read on every event, so a bridge the owner holds later is the one notified.
        Bridge bridge = owner.bridge;
        if (bridge != null) {
            bridge.call(event, null, Void.class);
        }
    }

    @Override
    public void onError(int code, String msg) {
        owner.loader.notifyAdFailed(code, msg);
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> ads) {
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        // The first non-null ad wins; a null or all-null list reports failure 80001 instead of
        // success.
        if (ads != null) {
            for (KsRewardVideoAd ad : ads) {
                if (ad != null) {
                    owner.rewardVideoAd = ad;
                    // The listener is set before success is reported, so an early show loses no
                    // events.
                    ad.setRewardAdInteractionListener(this);
                    owner.loader.notifyAdSuccess(Collections.singletonList(owner.bridge));
                    return;
                }
            }
        }
        owner.loader.notifyAdFailed(80001, "load成功，list为空");
    }

    @Override
    public void onAdClicked() {
        notify(1009);
    }

    @Override
    public void onPageDismiss() {
        // Close is sent on page dismiss; no other callback here reports it.
        notify(1014);
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
    }

    @Override
    public void onVideoPlayEnd() {
        notify(1012);
    }

    /**
     * Skip to end and play errors are not reported.
     */
    @Override
    public void onVideoSkipToEnd(long playDuration) {
    }

    @Override
    public void onVideoPlayStart() {
        // Show is sent at play start; no separate impression callback is used.
        notify(1008);
    }

    @Override
    public void onRewardVerify() {
        notify(1019);
    }
}

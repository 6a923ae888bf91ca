/*
 * Reports whether the owning bridge's SDK reward video ad can be shown, as a Callable so the check
 * can be run through an executor and its status object read back.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.concurrent.Callable;

public final class AdReadyChecker implements Callable<Object> {

    public final KsRewardVideoBridge owner;

    public AdReadyChecker(KsRewardVideoBridge ksRewardVideoBridge) {
        this.owner = ksRewardVideoBridge;
    }

    public final Object call() throws Exception {
        KsRewardVideoBridge ksRewardVideoBridge = this.owner;
        KsRewardVideoAd rewardVideoAd = ksRewardVideoBridge.rewardVideoAd;
        // The ad counts as not ready if none has been stored yet (null) or if the SDK says it is
        // disabled; only a present, enabled ad yields AD_IS_READY.
        return (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

}

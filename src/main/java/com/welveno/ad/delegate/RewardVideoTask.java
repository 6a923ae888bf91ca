/*
 * Bundles an activity, an ad video entity and a rewarded-ad listener into a Runnable that passes
 * all three to one of two static helpers on DelegateRewardVideo$showRewardAd$5. The constructor
 * used fixes the mode, and only the order of the arguments tells the two constructors apart.
 * Swapping activity and entity at a call site therefore switches between showEntityVideo and
 * playEntityVideo without any other sign.
 */
package com.welveno.ad.delegate;

import androidx.fragment.app.FragmentActivity;

import com.welveno.ad.listener.RewardedAdListener;
import com.welveno.ad.net.AdVideoEntity;

public final class RewardVideoTask implements Runnable {
    public final int mode;
    public final AdVideoEntity adEntity;
    public final FragmentActivity activity;
    public final RewardedAdListener listener;

    @Override
    public final void run() {
        int mode = this.mode;
        AdVideoEntity adEntity = this.adEntity;
        RewardedAdListener listener = this.listener;
        FragmentActivity activity = this.activity;
        switch (mode) {
            case 0:
                DelegateRewardVideo$showRewardAd$5.showEntityVideo(activity, adEntity, listener);
                break;
            default:
                DelegateRewardVideo$showRewardAd$5.playEntityVideo(activity, adEntity, listener);
                break;
        }
    }

    /**
     * Entity-first order sets mode 0, which run sends to showEntityVideo.
     */
    public RewardVideoTask(AdVideoEntity adEntity, FragmentActivity activity, RewardedAdListener listener) {
        this.mode = 0;
        this.adEntity = adEntity;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Activity-first order sets mode 1. Run's switch matches only case 0, so this mode reaches
     * playEntityVideo through the default branch.
     */
    public RewardVideoTask(FragmentActivity activity, AdVideoEntity adEntity, RewardedAdListener listener) {
        this.mode = 1;
        this.activity = activity;
        this.adEntity = adEntity;
        this.listener = listener;
    }
}

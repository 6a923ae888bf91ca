package com.welveno.ad.listener

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * The SDK's reward video load and interaction callbacks in one listener, plus the module's own:
 * the ad loaded (without the ad) and onManuVerify, the reward flow ended without a reward.
 */
interface RewardedAdListener : ICommonAdListener, TTRewardVideoAd.RewardAdInteractionListener,
    TTAdNative.RewardVideoAdListener {

    override fun onError(code: Int, msg: String?) {}

    override fun onVideoComplete() {}

    fun onRewardVideoAdLoad() {}

    /**
     * This is the only member without a body, so every listener must decide what happens when the
     * flow ends without a reward.
     */
    fun onManuVerify()
}

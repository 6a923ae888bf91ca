/*
 * Pairs a request id with a loaded reward video ad.
 */
package com.welveno.ad.net

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

data class AdVideoEntity(
    val requestId: String,
    val gmRewardAd: TTRewardVideoAd
)

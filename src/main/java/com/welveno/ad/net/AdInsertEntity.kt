/*
 * Pairs a request id with a loaded full-screen video ad.
 */
package com.welveno.ad.net

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

data class AdInsertEntity(
    val requestId: String,
    val gmInterstitialFullAd: TTFullScreenVideoAd
)

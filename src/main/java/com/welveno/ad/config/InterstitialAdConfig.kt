package com.welveno.ad.config

/**
 * Default poolMax of 0 keeps no interstitial ads cached ahead; reqMax defaults to one per request.
 */
data class InterstitialAdConfig(
    val id: String = "",                        // 插屏 id
    val reqMax: Int = 1,                    // 插屏广告 每次请求数量
    val poolMax: Int = 0,                   // 插屏广告 预加载池最大缓存数
)

package com.welveno.ad.config

/**
 * Default poolMax of 0 keeps no full-screen ads cached ahead; reqMax defaults to one per request.
 */
data class FullAdConfig(
    val id: String = "",                        // 全屏 id
    val reqMax: Int = 1,                    // 全屏广告 每次请求数量
    val poolMax: Int = 0,                   // 全屏广告 预加载池最大缓存数
)

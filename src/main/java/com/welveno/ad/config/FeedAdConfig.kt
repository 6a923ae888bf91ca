package com.welveno.ad.config

/**
 * Default poolMax of 0 means no preloaded feed ads are cached. refreshTimeLimit is in
 * milliseconds: 30 * 1000 = 30000.
 */
data class FeedAdConfig(
    val id: String = "",                        // 信息流 id
    val reqMax: Int = 1,                    // 信息流广告 每次请求数量
    val poolMax: Int = 0,                   // 信息流广告 预加载池最大缓存数
    val refreshTimeLimit: Long = 30 * 1000L,                   // 30秒 信息流刷新时间限制
)

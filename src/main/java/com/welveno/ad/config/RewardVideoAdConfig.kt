package com.welveno.ad.config

/**
 * @param id 广告位ID
 * @param reqMax 最大请求广告数量
 * @param poolMax 广告池最大容量
 */
data class RewardVideoAdConfig(
    val id: String = "",
    val reqMax: Int = 1,
    val poolMax: Int = 0,
)

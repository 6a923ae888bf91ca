package com.welveno.ad.config

import androidx.fragment.app.FragmentActivity

/**
 * @param id 广告位ID
 * @param reqMax 最大请求广告数量
 * @param poolMax 广告池最大容量
 * @param coldSplashAdMax 冷启动开屏广告最大次数
 * @param reSplashActivity 热启动开屏的Activity
 * @param coldSplashActivity 冷启动开屏的Activity
 * @param reSplashTimeLimit 重新展示广告的时间间隔
 */
data class SplashAdConfig<T : FragmentActivity>(
    val id: String = "",
    val reqMax: Int = 1,
    val poolMax: Int = 0,
    val coldSplashAdMax: Int = 1,
    val reSplashActivity: Class<T>? = null,
    val coldSplashActivity: Class<*>? = null,
    val reSplashTimeLimit: Long = 3500L,
)

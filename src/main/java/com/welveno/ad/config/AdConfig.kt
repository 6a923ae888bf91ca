package com.welveno.ad.config

import androidx.fragment.app.FragmentActivity

/**
 * Every field has a default, so callers set only what applies. isCompliant and compliantAdInit
 * together decide whether ads initialise on their own for a compliant channel. splash is typed
 * with out FragmentActivity so a config for any FragmentActivity subclass can be stored here.
 */
data class AdConfig(
    val pangolinId: String = "",
    val appName: String = "",
    val channel: String = "",
    val version: String = "",
    val appClient: String = "",         //  客户端
    val hasAgreePolicy: Boolean = false,          //  是否同意app隐私协议
    val inject: AdCfgInject? = null,            //  广告【inject】对象
    val projectId: String = "",                     //  应用id
    val callback: AdCfgCallback? = null,           //  广告回调
    val preloadTime: Int = 1,                        //  预加载间隔时间
    //  开屏广告
    val splash: SplashAdConfig<out FragmentActivity> = SplashAdConfig(),                   //  开屏
    //  激励广告
    val reward: RewardVideoAdConfig = RewardVideoAdConfig(),      //  激励视频
    //  插屏广告
    val interstitial: InterstitialAdConfig = InterstitialAdConfig(),                    //  插屏
    //  信息流广告
    val feed: FeedAdConfig = FeedAdConfig(),                              //  信息流
    val full: FullAdConfig = FullAdConfig(),

    val isBlack: Boolean = false,        //  是否拉黑
    val isCompliant: Boolean = false,    //  是否合规的渠道  用于和 compliantAdInit 一起 控制初始化广告
    val compliantAdInit: Boolean = true,  // 合规渠道 是否自动初始化广告

    val oaid: String = "",                          //  oaid
    val deviceStartTime: String = "",  //  开启app的时间
    val model: String = "",                          //  手机版本  传app开发者id 和 设备型号
)

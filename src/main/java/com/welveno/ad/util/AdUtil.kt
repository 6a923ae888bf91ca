/*
 * Builds the AdSlot requests for splash, feed, interstitial, full-screen and reward ads. Each slot
 * takes its code id from SQAdManager.getAdConfig() at call time. Every builder attaches the same
 * mediation settings: unmuted, volume 1 and bid notification on. Splash also turns on the shake
 * button and turns off preload.
 */
package com.welveno.ad.util

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.welveno.ad.SQAdManager
import java.util.UUID

object AdUtil {
    /**
     * The value is a random UUID made on first access and then kept by this object, so a new
     * process gets a new one.
     */
    private val mAndroidId: String by lazy {
        UUID.randomUUID().toString()
    }

    val androidId: String get() = mAndroidId

    /**
     * 开屏
     */
    fun getAdSlotSplash(activity: Activity): AdSlot {
        val screenWidthDp = UIUtils.getScreenWidthDp(activity)
        val screenWidthPx = UIUtils.getScreenWidthInPx(activity)
        val screenHeight = UIUtils.getScreenHeight(activity)

        // Despite its name, this holds the screen height converted to dp, because the express size
        // below takes dp for both sides.
        val screenHeightPx = UIUtils.px2dip(
            activity, screenHeight.toFloat()
        )

        return AdSlot.Builder()
            .setCodeId(SQAdManager.getAdConfig().splash.id)
            .setExpressViewAcceptedSize(
                screenWidthDp.toFloat(),
                screenHeightPx.toFloat()
            )
            .setImageAcceptedSize(screenWidthPx, screenHeight)

            .setMediationAdSlot(
                MediationAdSlot.Builder().setSplashShakeButton(true)//开屏动态组件
                    .setSplashPreLoad(false)//预加载开关
                    .setMuted(false)
                    .setVolume(1f)
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    /**
     * 信息流
     */
    fun getAdSlotFeed(activity: Activity, width: Int = 640, num: Int = 1): AdSlot {
        // Image height is fixed at 340 dp converted to pixels, width is used as passed (640 by
        // default), and num sets the ad count.
        return AdSlot.Builder()
            .setCodeId(SQAdManager.getAdConfig().feed.id)
            .setImageAcceptedSize(width, UIUtils.dp2px(activity, 340f))
            .setAdCount(num)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(1f)
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    /**
     * Interstitial and full-screen slots differ only in the config entry that supplies the code
     * id.
     */
    fun getAdSlotInterstitial(): AdSlot{
        return AdSlot.Builder()
            .setCodeId(SQAdManager.getAdConfig().interstitial.id)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(1f)
                    .setBidNotify(true)
                    .build()
            )
            .build()

    }

    fun getAdSlotInterstitialFull(): AdSlot{
        return AdSlot.Builder()
            .setCodeId(SQAdManager.getAdConfig().full.id)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(1f)
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    /**
     * The reward slot follows the same vertical pattern with the reward code id.
     */
    fun getAdSlotRewardVideo(): AdSlot{
        return AdSlot.Builder()
            .setCodeId(SQAdManager.getAdConfig().reward.id)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(1f)
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }
}

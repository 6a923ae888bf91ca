/*
 * Holds process-wide ad state (the Application, the current AdConfig, a main-thread Handler) and
 * reads withdraw thresholds from MMKV. init must run first, in the main process. It stores the
 * config and app, then either skips SDK start for a compliant config not yet cleared for ad init,
 * only recording the OAID and requesting a report plan, or calls initGromore. initGromore
 * configures and starts TTAdSdk with mediation and reschedules itself on failure. The withdraw
 * checks compare MMKV thresholds against cpm figures from AdReportUtil.
 */
package com.welveno.ad

import util.CurrentProcess
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.welveno.ad.config.AdConfig
import com.welveno.ad.config.LocalAdConfig
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.AdUtil
import com.welveno.ad.util.LogUtil
import com.welveno.ad.util.MMKVUtil
import com.welveno.ad.util.ReSplashHelper
import com.welveno.ad.util.TimeUtil

object SQAdManager {

    /**
     * Set only in init after the process check, so reading app before that, or in another process,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var _app: Application
    private var sAdConfig = AdConfig()
    /**
     * Counts consecutive failed SDK starts; success resets it to 0 and MAX_INIT_RETRY caps it.
     */
    private var initRetryCount = 0
    var isMember = false

    val app: Application
        get() = this._app

    val adConfig: AdConfig
        /**
         * The JvmName keeps this getter from clashing on the JVM with the getAdConfig() function
         * at the end of the object.
         */
        @JvmName("adConfigValue") get() = sAdConfig

    val registerTime: String
        get() {
            val mmkv = MMKVUtil
            // An empty string means no value was stored yet; the first read persists the current
            // millis, so every later read returns that same timestamp.
            val mRegisterTime = mmkv.get(REGISTER_TIME, "") as String
            if (mRegisterTime == "") {
                val value = System.currentTimeMillis().toString()
                mmkv.save(REGISTER_TIME, value)
                return value
            }
            return mRegisterTime
        }


    val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Lazy, so the value is the uptime at first access (in init that is the log line below), not
     * at object creation.
     */
    val appAttachTime by lazy {
        SystemClock.uptimeMillis()
    }

    /**
     * 前置初始化
     */
    fun init(context: Application, adConfig: AdConfig) {
        // Read only for its side effect of persisting the first-run timestamp; it runs before the
        // process check, so it happens in every process that calls init.
        registerTime
        LogUtil.d(TAG, "init enter");
        // 仅在主进程中初始化
        if (context.packageName != CurrentProcess.currentProcessName()) {
            LogUtil.e(TAG, "init useless in proc ${CurrentProcess.currentProcessName()}");
            return
        }
        sAdConfig = adConfig
        _app = context

        LocalAdConfig.getServiceVideoLoopPlay()
        ReSplashHelper.init()

        // A compliant config whose compliantAdInit is false never starts the SDK here;
        // isShowBlackAd reports true for this same case.
        if (adConfig.isCompliant && !adConfig.compliantAdInit) {
            onOAIDReady(adConfig.oaid)
            return
        }
        LogUtil.d(TAG, "init start($appAttachTime): $adConfig")
        LogUtil.e("xcy-thirdSdk-gromore")
        LogUtil.e("xcy-adParam-appId:${adConfig.pangolinId},splashId:${adConfig.splash.id}"
                + ",videoId:${adConfig.reward.id}"
                + ",insertId:${adConfig.interstitial.id}"
                + ",fullId:${adConfig.full.id}"
                + ",feedId:${adConfig.feed.id}"
        )
        initGromore(context,adConfig)
        LogUtil.i(TAG, "init initialized")
    }

    fun initGromore(
        context: Application,
        adConfig: AdConfig
    ) {
        TTAdSdk.init(context,
            TTAdConfig.Builder()
                .appId(adConfig.pangolinId)
                .appName(adConfig.appName)
                .useMediation(true)
                .debug(false)
                .directDownloadNetworkType(2, 3, 5, 4, 1, 6)
                .paid(false)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .setMediationConfig(
                    MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(
                            MediationConfigUserInfoForSegment()
                                .apply {
                                    // userId is null when no inject is configured.
                                    userId = adConfig.inject?.getUserId(context)
                                    channel = adConfig.channel
                                }
                        )
                        .setOpenAdnTest(false)
                        .setPublisherDid(AdUtil.androidId)
                        .setHttps(true)
                        .build()
                )
                .build()
        )

        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun fail(code: Int, msg: String) {
                LogUtil.e("xcy-gromore-error:$msg")
                // Posting through the main-thread handler re-runs initGromore on the main looper
                // instead of inside the SDK callback; retries are limited and spaced out with a
                // growing delay.
                if (initRetryCount >= MAX_INIT_RETRY) {
                    return
                }
                // The delay grows with the count: retries 1, 2 and 3 wait 2000, 4000 and 6000 ms;
                // a fourth failure returns above without rescheduling.
                initRetryCount++
                mHandler.postDelayed({
                    retryInit(context, adConfig)
                }, INIT_RETRY_DELAY_MS * initRetryCount)
            }

            private fun retryInit(context: Application, adConfig: AdConfig) {
                initGromore(context, adConfig)
            }

            override fun success() {
                LogUtil.e("xcy-gromore-initSuccess")
                initRetryCount = 0
            }
        })
    }

    /**
     * 查看启动模式来自前台或者后台返回
     */
    fun isFromBack(): Boolean {
        // Read-and-clear, so a second call returns false until ReSplashHelper sets the flag again.
        val fromBack = ReSplashHelper.isFromBack
        ReSplashHelper.isFromBack = false
        return fromBack
    }

    /**
     * 是否为重启型splash
     */
    val isReSplash
        get() = ReSplashHelper.isReSplash


    /**
     * 收到 oaid 分发事件
     */
    fun onOAIDReady(oaid: String? = null) {
        // A null oaid keeps any previously stored value, but the report plan is still requested.
        if (oaid != null) {
            MMKVUtil.save("oaid", oaid)
        }
        AdReportUtil.requestReportPlan()
    }

    /**
     * 更新配置
     */
    fun updateAdConfig(adConfig: AdConfig) {
        // Only swaps the stored config; the SDK is not re-initialized with it.
        sAdConfig = adConfig
    }

    fun isShowBlackAd()
        = adConfig.isBlack || (adConfig.isCompliant && !adConfig.compliantAdInit)


    /**
     * 获取指定cpm+条件触发提现图标出现
     */
    val accessGuideWithdraw: Boolean
        get() {
            // 获取guideWithdraw的值，默认值为false
            val guideWithdraw: Boolean = MMKVUtil.get("guideWithdraw", false) as Boolean
            // For example, with the switch on, a threshold of 50 and a totalCpm of 50, the result
            // is true because the comparison is inclusive.
            if (guideWithdraw) {
                // 获取guideWithdrawNeedTotalCpm的值，默认值为0
                val guideWithdrawNeedTotalCpm: Int = MMKVUtil.get("guideWithdrawNeedTotalCpm", 0) as Int
                // 判断totalCpm是否大于等于guideWithdrawNeedTotalCpm
                return AdReportUtil.totalCpm >= guideWithdrawNeedTotalCpm
            }
            return false
        }

    /**
     * 日常激励提现条件(今日提现模块, 观看视频x s后，获取额度)
     */
    val accessDailyWithdraw: Boolean
        get() {
            // Uses the same "guideWithdraw" switch as accessGuideWithdraw, but compares today's
            // cpm instead of the total.
            val withdrawSwitch = MMKVUtil.get("guideWithdraw", false) as Boolean
            if (withdrawSwitch) {
                val todayCpmNeed = MMKVUtil.get("withdrawNeedTodayCpm", 0) as Int
                val todayCpm: Int = AdReportUtil.calculateTodayCpm()
                return todayCpm >= todayCpmNeed
            }
            return withdrawSwitch
        }

    /**
     * 显示日常激励提现(今日提现模块的显示条件)
     */
    fun getAccessShowDailyWithdraw(): Boolean {
        // Yesterday's cpm is stored under a per-date key. The check is strict: with both values at
        // the default 0, the result is false.
        val yesterdayCpm = MMKVUtil.get("cpmDate:" + TimeUtil.getYesterdayLocalData(), 0) as Int
        val yesterdayCpmNeed: Int = MMKVUtil.get("showWithdrawNeedYesterdayCpm", 0) as Int;

        return yesterdayCpm > yesterdayCpmNeed
    }

    /**
     * 获取日常提现需要观看的视频
     */
    fun getDailyWithdrawVideoCounts(): Int {
        // Falls back to 3 videos when the key was never saved.
        return MMKVUtil.get("withdrawLookVideoNum", 3) as Int
    }

    /**
     * 获取日常提现视频时间间隔
     */
    fun getDailyWithdrawVideoTimeGap(): Int {
        // Falls back to 480 when the key was never saved.
        return MMKVUtil.get("withdrawCountDown", 480) as Int;
    }


    /**
     * 获取首次提现需要观看的视频
     */
    fun getFirstWithdrawVideoCounts(): Int {
        return MMKVUtil.get("firstWithdrawLookVideoNum", 3) as Int
    }

    /**
     * 获取首次提现视频时间间隔
     */
    fun getFirstWithdrawVideoTimeGap(): Int {
        return MMKVUtil.get("firstWithdrawCountDown", 480) as Int;
    }

    const val TAG_PREFIX = "SQAd."
    private const val TAG = TAG_PREFIX + "Manager"
    private const val REGISTER_TIME = "ad:register_time"
    private const val MAX_INIT_RETRY = 3
    private const val INIT_RETRY_DELAY_MS = 2000L
    const val KEY_AD_SWITCH = "ad_switch"
    const val KEY_BLACK_AD_SWITCH = "black_ad_switch"

    /**
     * Returns the same object as the adConfig property; Java callers reach that property through
     * adConfigValue().
     */
    fun getAdConfig(): AdConfig = sAdConfig
}

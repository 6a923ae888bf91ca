/*
 * Loads and shows splash ads through the ad SDK, either as a chain of cold-launch attempts or as a
 * single hot-launch attempt. Both show paths launch a coroutine on the activity's lifecycle scope
 * and call load. Load suspends in request until the SDK reports render success or a failure, then
 * binds a reporting wrapper around the caller's listener. Each cold-launch attempt's outcome
 * (close, render failure, load failure, or a 3-second not-shown check) starts the next attempt,
 * until loadedSplashCount reaches coldSplashAdMax. The waitingShow flag, its retry counter and
 * requestId live in the companion, so all instances share them.
 */
package com.welveno.ad.delegate

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.welveno.ad.SQAdManager
import com.welveno.ad.listener.SplashAdListener
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.AdUtil
import com.welveno.ad.util.LogUtil
import com.welveno.ad.util.MMKVUtil
import com.welveno.ad.util.ReSplashHelper
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers itself as an observer of the given activity's lifecycle in init; a null activity skips
 * registration. The per-instance attempt count, preload flag and shown-ad list drive every show
 * call made on this object.
 */
class DelegateSplash(activity: FragmentActivity?) : DefaultLifecycleObserver {

    /**
     * Counts cold-launch attempts: it rises once per ad handed to the container and once per
     * counted load failure. retryIfNotShown lowers it for the first two not-shown retries. Every
     * attempt compares it against coldSplashAdMax to decide whether to stop.
     */
    private var loadedSplashCount = 0
    /**
     * Guards preloading of interstitial, reward and full ads. Preloading runs at most once per
     * instance, whichever trigger (the attempt cap or preloadTime) fires first.
     */
    private var hasPreload: Boolean = false
    private val mInterstitialFullDelegate by lazy { DelegateInterstitialNew() }
    private val mRewardVideoDelegate by lazy { DelegateRewardVideo() }
    private val mFullAdDelegate by lazy { DelegateFull() }
    /**
     * Keeps every ad that reached the container so onDestroy can destroy their mediation managers;
     * the list is wrapped as synchronized.
     */
    private val mSplashAdList: MutableList<CSJSplashAd> =
        Collections.synchronizedList(ArrayList<CSJSplashAd>(1))
    companion object {
        private const val TAG = "SQAd.splash"
        private val sReqCnt = AtomicInteger(0)
        private val sQueue = ConcurrentLinkedQueue<CSJSplashAd>()
        // Replaced with a fresh UUID at the start of each request and read by the load and show
        // reports, which ties them to the most recent request.
        private var requestId = ""

        // 等待展示的开屏广告
        private var waitingShow = false

        // 因为"未展示"重展示开屏广告的次数
        private var waitingShowRetryTimes = 0
    }

    /**
     * Main-looper handler that runs the delayed re-shows, the 3-second not-shown check and the
     * hot-launch timers.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    init {
        activity?.lifecycle?.addObserver(this)
    }

    /**
     * Runs request on the IO dispatcher. When an ad comes back and a listener is given, it
     * replaces the ad's own listener with the reporting wrapper from reportableBind. Callers pass
     * adPos "1" for cold launch and "-1" for hot launch. Returns null when ads are blocked or
     * loading or rendering fails.
     */
    suspend fun load(
        activity: FragmentActivity, listener: SplashAdListener? = null, adPos: String = "1"
    ): CSJSplashAd? {
        return withContext(Dispatchers.IO) {
            request(activity, adPos, listener)?.also { adExt ->
                listener?.let { res ->
                    reportableBind(adExt, adPos, res)
                }
            }
        }
    }

    /**
     * Destroys the mediation manager of each ad collected by the show paths.
     */
    fun onDestroy() {
        LogUtil.d(TAG, "onDestroy: ${mSplashAdList.size}")
        mSplashAdList.forEach {
            it.mediationManager.destroy()
        }
    }


    /**
     * One cold-launch attempt; the attempt's callbacks call it again, so the chain ends only when
     * the cap check at its top calls onSplashAdFinished. Example with coldSplashAdMax 2: the first
     * ad shows (count 1) and is closed, the second call shows another ad (count 2), and after that
     * close the third call sees 2 >= 2 and finishes.
     */
    @SuppressLint("SuspiciousIndentation")
    fun showSplashAd(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onSplashAdFinished: (() -> Unit)?,
        from: Int
    ) {
        LogUtil.e("xcy-loadedSplashCount=${loadedSplashCount}")
        LogUtil.d(TAG, "showSplashAd when cold launch")
        // 达到冷启动开屏次数上限时结束开屏, 并预加载其他广告
        if(loadedSplashCount >= SQAdManager.adConfig.splash.coldSplashAdMax){
            onSplashAdFinished?.invoke()
            if (!hasPreload) {
                hasPreload = true
                activity.lifecycleScope.launch {
                    mInterstitialFullDelegate.request(activity, true)
                }
                // The interstitial is always preloaded; reward and full ads are preloaded only
                // when their pool size is positive.
                if(SQAdManager.adConfig.reward.poolMax>0){
                    activity.lifecycleScope.launch {
                        mRewardVideoDelegate.request(activity, true)
                    }
                }
                if(SQAdManager.adConfig.full.poolMax>0){
                    activity.lifecycleScope.launch {
                        mFullAdDelegate.request(activity, true)
                    }
                }
            }
            LogUtil.w(TAG, "showSplashAd finished because tried $loadedSplashCount times")
            return
        }
        // Set on the first close, so a repeated close or a later render failure for the same
        // attempt cannot start a second follow-up attempt.
        val isSkip = Ref.BooleanRef()

        // Runs on Main so that the container changes after load happen on the UI thread; load
        // itself switches to IO.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val ad = load(activity, object : com.welveno.ad.listener.SplashAdListener {
                override fun onSplashAdClose(adExt: CSJSplashAd, p1: Int) {
                    LogUtil.d(TAG, "showSplashAd dismiss")
                    LogUtil.e("xcy-adEvent-splash-skipAdDismiss")
                    if (!isSkip.element) {
                        // The container is cleared only while attempts remain. On the last attempt
                        // the ad view stays until the follow-up call ends the flow.
                        if(loadedSplashCount < SQAdManager.adConfig.splash.coldSplashAdMax){
                            adContainer.removeAllViews()
                        }
                        this@DelegateSplash.showSplashAd(
                            activity, adContainer, onShow,
                            onSplashAdFinished, 4
                        )
                    }
                    isSkip.element = true
                }

                override fun onSplashAdShow(adExt: CSJSplashAd) {
                    // Cleared so the 3-second check scheduled after showSplashView does not start
                    // a re-show.
                    waitingShow = false
                    LogUtil.e("xcy-adEvent-splash-onShow")
                    onShow()
                }

                override fun onSplashLoadSuccess(adExt: CSJSplashAd) {
                }

                override fun onSplashLoadFail(p0: CSJAdError?) {
                    LogUtil.e("xcy-adEvent-splash-skipAdLoadFail:${p0?.code}")
                    LogUtil.e(TAG, "showSplashAd load splash ad error: ${p0?.msg}")
                    var delayMillis = 500L
                    // 这些错误码首次出现只记录标记, 再次出现时计入次数并立即重试
                    val firstSplashIs20005 = (p0?.code == 20005)
                    // For these four codes, the first occurrence is not counted and the retry
                    // waits 500 ms; the flag is persisted under firstSplashError, so "first" spans
                    // app runs. Later occurrences are counted and retry at 0 ms, and any other
                    // code is counted and waits 500 ms. Example: 40042 on a fresh install saves
                    // the flag and retries after 500 ms; the next 40042 adds 1 and retries at
                    // once.
                    if (firstSplashIs20005 || p0?.code == 40042 || p0?.code == 840042 || p0?.code == 40040) {
                        var firstSplashError = "1"
                        val isFirst =
                            MMKVUtil.get("firstSplashError", "") != firstSplashError
                        if (isFirst) {
                            MMKVUtil.save("firstSplashError", firstSplashError)
                        }else{
                            loadedSplashCount++
                            delayMillis = 0L
                        }
                    } else {
                        loadedSplashCount++
                    }
                    LogUtil.e(
                        TAG,
                        "showSplashAd delay $delayMillis try re-show after load failed"
                    )
                    // The re-show is posted on the main handler instead of being called inside the
                    // SDK callback.
                    mHandler.postDelayed({
                        reshowSplashAfterLoadFail(
                            this@DelegateSplash,
                            activity,
                            adContainer,
                            onShow,
                            onSplashAdFinished
                        )
                    }, delayMillis)
                }

                override fun onSplashRenderSuccess(adExt: CSJSplashAd) {
                }

                // Unlike the close path, this passes the incoming from value through rather than
                // 4, and it does not change the count itself.
                override fun onSplashRenderFail(adExt: CSJSplashAd, p1: CSJAdError?) {
                    waitingShow = false
                    LogUtil.e(TAG, "showSplashAd show splash ad error: $p1")
                    LogUtil.e("xcy-adEvent-splash-skipAdShowFail")
                    if (!isSkip.element) {
                        if(loadedSplashCount < SQAdManager.adConfig.splash.coldSplashAdMax) {
                            adContainer.removeAllViews()
                        }
                        this@DelegateSplash.showSplashAd(
                            activity, adContainer, onShow,
                            onSplashAdFinished, from
                        )
                    }
                }

                override fun onSplashAdClick(adExt: CSJSplashAd) {
                }
            })
            LogUtil.i(TAG, "showSplashAd ad is null?" + (ad == null))
            // A loaded ad is counted, recorded for onDestroy and drawn into a cleared container.
            // waitingShow then marks it as pending until onSplashAdShow fires.
            ad?.let {
                mSplashAdList.add(it)
                loadedSplashCount++
                adContainer.removeAllViews()
                it.showSplashView(adContainer)
                waitingShow = true
                // If onSplashAdShow has not cleared waitingShow within 3000 ms, retryIfNotShown
                // starts another attempt.
                mHandler.postDelayed({
                    retryIfNotShown(
                        this@DelegateSplash, activity, adContainer,
                        onShow, onSplashAdFinished
                    )
                }, 3000)
                // 开屏成功次数达到 preloadTime 时预加载其他广告
                if (loadedSplashCount == SQAdManager.adConfig.preloadTime) {
                    // The check above uses equality, so this trigger fires only on the exact
                    // count; if preloadTime is above the reachable count, only the cap branch
                    // preloads.
                    if (!hasPreload) {
                        hasPreload = true
                        activity.lifecycleScope.launch {
                            mInterstitialFullDelegate.request(activity, true)
                        }
                        if(SQAdManager.adConfig.reward.poolMax>0){
                            activity.lifecycleScope.launch {
                                mRewardVideoDelegate.request(activity, true)
                            }
                        }
                        if(SQAdManager.adConfig.full.poolMax>0){
                            activity.lifecycleScope.launch {
                                mFullAdDelegate.request(activity, true)
                            }
                        }
                    }
                }
            } ?: run {
                // 超过最大请求次数关闭广告
                if (SQAdManager.isShowBlackAd() ||
                    loadedSplashCount >= SQAdManager.adConfig.splash.coldSplashAdMax
                ) {
                    // With no ad, the flow ends here only when ads are blocked or the cap is
                    // reached. Otherwise the posted re-show from onSplashLoadFail continues the
                    // chain. A blocked request fires no listener callback, so this is its only
                    // exit.
                    onSplashAdFinished?.invoke()
                }
            }
        }
    }


    /**
     * A single hot-launch attempt with adPos "-1". Any close, load failure or render failure
     * clears the reSplash flag and ends the flow. isShowSucceed records that some outcome arrived,
     * which gates the null-ad branch and the 6-second fallback.
     */
    fun showSplashAd(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onSplashAdFinished: (() -> Unit)?
    ) {
        LogUtil.d(TAG, "showSplashAd2 when hot launch")
        val isShowSucceed = Ref.BooleanRef()
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val ad = load(activity, object : com.welveno.ad.listener.SplashAdListener {

                override fun onSplashLoadSuccess(adExt: CSJSplashAd) {
                }

                override fun onSplashAdShow(adExt: CSJSplashAd) {
                    waitingShow = false
                    LogUtil.e("xcy-adEvent-reSplash-onShow")
                    onShow()
                    isShowSucceed.element = true
                }

                override fun onSplashAdClose(adExt: CSJSplashAd, p1: Int) {
                    LogUtil.d(TAG, "showSplashAd2 skip")
                    LogUtil.e("xcy-adEvent-reSplash-skip")
                    ReSplashHelper.setReSplash(false)
                    onSplashAdFinished?.invoke()
                }

                override fun onSplashAdClick(adExt: CSJSplashAd) {
                }

                override fun onSplashLoadFail(p0: CSJAdError?) {
                    LogUtil.e(TAG, "showSplashAd2 load failed $p0")
                    LogUtil.e("xcy-adEvent-reSplash-skipAdLoadFail")
                    ReSplashHelper.setReSplash(false)
                    // Marking this failure as settled stops the null-ad branch below from calling
                    // onSplashAdFinished a second time.
                    isShowSucceed.element = true
                    onSplashAdFinished?.invoke()
                }

                override fun onSplashRenderSuccess(adExt: CSJSplashAd) {
                }

                override fun onSplashRenderFail(adExt: CSJSplashAd, p1: CSJAdError?) {
                    waitingShow = false
                    LogUtil.e(TAG, "showSplashAd2 show failed $p1")
                    LogUtil.e("xcy-adEvent-reSplash-skipAdShowFail")
                    ReSplashHelper.setReSplash(false)
                    isShowSucceed.element = true
                    onSplashAdFinished?.invoke()
                }
            }, "-1")
            LogUtil.i(TAG, "showSplashAd2 ad is null?" + (ad == null))
            ad?.let {
                mSplashAdList.add(it)
                // 延迟展示开屏广告
                mHandler.postDelayed({
                    // Runs 300 ms after load returns, replacing whatever the container holds.
                    adContainer.removeAllViews()
                    it.showSplashView(adContainer)
                }, 300)
                // 6 秒后仍未展示成功则按冷启动方式重新展示
                mHandler.postDelayed({
                    // If no show or failure arrived within 6000 ms, the flow falls back to the
                    // cold-launch method with from 4, which also applies the loadedSplashCount
                    // cap.
                    if (!isShowSucceed.element) {
                        showSplashAd(
                            activity,
                            adContainer,
                            onShow,
                            onSplashAdFinished,
                            4
                        )
                    }
                }, 6000)
            } ?: run {
                // A load failure has already called onSplashAdFinished and set the flag, so this
                // branch covers only a blocked request.
                if (!isShowSucceed.element) {
                    onSplashAdFinished?.invoke()
                }
            }
        }
    }

    /**
     * Returns null at once when ads are blocked. Otherwise it creates a fresh ad native and
     * request id, then loads with 3500 passed as the SDK's timeout argument. The coroutine resumes
     * with the rendered ad or with null.
     */
    private suspend fun request(
        activity: FragmentActivity,
        adPos: String,
        listener: SplashAdListener? = null
    ): CSJSplashAd? {
        var isShowBlackAd = com.welveno.ad.SQAdManager.isShowBlackAd()

        if (isShowBlackAd) {
            return null
        }
        LogUtil.i(TAG, "requesting")
        if(adPos=="1") {
            LogUtil.e("xcy-adRequest-splash")
        }else{
            LogUtil.e("xcy-adRequest-reSplash")
        }

        val ttan = TTAdSdk.getAdManager().createAdNative(activity)

        requestId = UUID.randomUUID().toString()
        // The coroutine resumes on render success or on load or render failure, not on load
        // success, so a non-null result is always an ad that has already rendered.
        return suspendCoroutine { continuation ->
            ttan.loadSplashAd(
                AdUtil.getAdSlotSplash(activity),
                object : TTAdNative.CSJSplashAdListener {
                    override fun onSplashLoadSuccess(adExt: CSJSplashAd?) {
                    }

                    override fun onSplashRenderFail(
                        p0: CSJSplashAd,
                        p1: CSJAdError
                    ) {
                        // A render failure reaches the caller as a load failure, so the
                        // cold-launch path counts it and schedules a re-show.
                        listener?.onSplashLoadFail(p1)
                        continuation.resume(null)
                    }

                    override fun onSplashRenderSuccess(adExt: CSJSplashAd) {
                        LogUtil.i(TAG, "onSplashAdLoadSuccess")
                        listener?.onSplashLoadSuccess(adExt)
                        // Blocking is checked again after rendering; a blocked ad is reported to
                        // the caller as a load failure with a null error and discarded.
                        var isShowBlackAd =
                            com.welveno.ad.SQAdManager.isShowBlackAd()
                        adExt.apply {
                            if (isShowBlackAd) {
                                listener?.onSplashLoadFail(null)
                                continuation.resume(null)
                            } else {
                                // Reports the best bid with status 1. ecpm is parsed as a float
                                // and truncated, so "12.7" becomes 12, and a missing or unparsable
                                // value becomes 0.
                                mediationManager.bestEcpm?.let {
                                    AdReportUtil.reportLoadData(
                                        requestId, 1, "0", it.sdkName
                                            ?: "", adPos,
                                        it.ecpm?.toFloatOrNull()?.toInt() ?: 0
                                    )
                                }
                                continuation.resume(adExt)
                            }
                        }
                    }

                    override fun onSplashLoadFail(adExt: CSJAdError) {
                        LogUtil.e(TAG, "onSplashAdLoadFail: $adExt")
                        listener?.onSplashLoadFail(adExt)
                        // Failure report with status -1, the error code as text, "-1" as the
                        // network name and ecpm 0.
                        AdReportUtil.reportLoadData(
                            requestId,-1,adExt.code.toString(), "-1", adPos, 0)
                        continuation.resume(null)
                    }

                },
                3500,
            )
        }
    }

    /**
     * Builds the wrapper with Kotlin's `by` delegation to the caller's listener. Only the show
     * callback adds work, reporting revenue before forwarding; the other overrides pass the call
     * straight through.
     */
    private fun reportableBind(ad1: CSJSplashAd, adPos: String, listener: SplashAdListener) {
        ad1.setSplashAdListener(object : SplashAdListener by listener {
            override fun onSplashAdShow(adExt: CSJSplashAd) {
                ad1.mediationManager.showEcpm?.let {
                    // 上报广告数据
                    val ecpm = it.ecpm?.toFloatOrNull()?.toInt() ?: 0
                    // Adds this show's ecpm to the stored totalCpm for the report; for example,
                    // 150 + 12 gives 162. This method does not write the sum back.
                    val totalEcpm =
                        (MMKVUtil.get("totalCpm", 0) as Int) + ecpm
                    AdReportUtil.reportAdData(it.sdkName, adPos, ecpm, totalEcpm)
                    // Status 2 marks a show, filed under the current requestId.
                    AdReportUtil.reportLoadData(requestId, 2, "0", it.sdkName, adPos, ecpm)
                }
                listener.onSplashAdShow(adExt)
            }

            override fun onSplashAdClick(adExt: CSJSplashAd) {
                listener.onSplashAdClick(adExt)
            }

            override fun onSplashAdClose(adExt: CSJSplashAd, p1: Int) {
                listener.onSplashAdClose(adExt, p1)
            }

            override fun onSplashLoadSuccess(adExt: CSJSplashAd) {
                listener.onSplashLoadSuccess(adExt)
            }

            override fun onSplashLoadFail(p0: CSJAdError?) {
                listener.onSplashLoadFail(p0)
            }

            override fun onSplashRenderSuccess(adExt: CSJSplashAd) {
                listener.onSplashRenderSuccess(adExt)
            }

            override fun onSplashRenderFail(adExt: CSJSplashAd, p1: CSJAdError?) {
                listener.onSplashRenderFail(adExt, p1)
            }

        })
    }

    /**
     * 检查开屏广告是否展示, 未展示则重新展示
     */
    private fun retryIfNotShown(
        splash: DelegateSplash,
        activity: FragmentActivity,
        group: ViewGroup,
        onShow: () -> Unit,
        onSplashAdFinished: (() -> Unit)?
    ) {
        // Acts only if the ad still has not shown. The first two retries give the attempt back by
        // lowering the count; from the third on the count stays, so not-shown attempts start
        // counting toward the cap. The retry counter is shared by all instances and is not reset
        // anywhere in this class.
        if (waitingShow) {
            if (++waitingShowRetryTimes < 3) {
                splash.loadedSplashCount -= 1
            }
            waitingShow = false
            LogUtil.e("xcy-success-notShow:$waitingShowRetryTimes")
            splash.showSplashAd(
                activity, group, onShow,
                onSplashAdFinished, 4
            )
        }
    }

    /**
     * 开屏加载失败后重新展示
     */
    private fun reshowSplashAfterLoadFail(
        splash: DelegateSplash,
        activity: FragmentActivity,
        group: ViewGroup,
        onShow: () -> Unit,
        onSplashAdFinished: (() -> Unit)?
    ) {
        // Starts the next cold-launch attempt with from 5 for the load-failure path.
        splash.showSplashAd(activity, group, onShow, onSplashAdFinished, 5)
    }
}

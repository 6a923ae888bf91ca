/*
 * Loads, pools and shows rewarded video ads for a FragmentActivity. load takes the head of a
 * shared queue, or calls request when the queue is empty; request suspends on the ad SDK's load
 * callback and offers the result to the queue. tryPopAndPreloadNext then removes that entry,
 * attaches the show-reporting listener and starts a background preload while the queue is below
 * poolMax. The queue and the in-flight request counter sit in the companion object, so every
 * instance shares them. The public showRewardAd turns the reward and close callbacks into onReward
 * or inValid, and the private one loads the ad, then shows it on the main thread after 200 ms.
 */
package com.welveno.ad.delegate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.welveno.ad.SQAdManager
import com.welveno.ad.listener.RewardedAdListener
import com.welveno.ad.net.AdVideoEntity
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.AdUtil
import com.welveno.ad.util.LogUtil
import com.welveno.ad.util.MMKVUtil
import toast.showToast
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DelegateRewardVideo {

    /**
     * Main-looper handler, used here only to delay the show step by 200 ms.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Wraps the listener by delegation, so every callback passes straight through and only
     * onAdShow adds reporting before forwarding.
     */
    private fun reportableBind(data: AdVideoEntity, listener: RewardedAdListener) {
        val ad = data.gmRewardAd

        ad.setRewardAdInteractionListener(object : RewardedAdListener by listener {
            override fun onAdShow() {
                ad.getMediationManager().showEcpm?.let { showEcpm ->
                    LogUtil.e("xcy-currentVideoCpm:$showEcpm")
                    // The eCPM string is parsed as a float and truncated, so "12.7" gives 12, and
                    // a missing or unparseable value gives 0.
                    val currentVideoCpm = showEcpm.ecpm?.toFloatOrNull()?.toInt() ?: 0
                    // The running total is the stored "totalCpm" (default 0) plus this show, e.g.
                    // 30 + 12 = 42; this method only reports the sum and does not store it.
                    val nowCpm = (MMKVUtil.get("totalCpm", 0) as Int) + currentVideoCpm
                    AdReportUtil.reportAdData(showEcpm.sdkName.toString(), "2", currentVideoCpm, nowCpm)
                    AdReportUtil.reportLoadData(
                        data.requestId,
                        2,
                        "0",
                        showEcpm.sdkName.toString(),
                        "2",
                        currentVideoCpm
                    )
                }
                listener.onAdShow()
            }
        })
    }

    /**
     * Expects data to be the queue head, because poll removes whatever entry is at the head.
     */
    private suspend fun tryPopAndPreloadNext(
        activity: FragmentActivity,
        data: AdVideoEntity,
        listener: RewardedAdListener?
    ) {
        sQueue.poll()
        // The reporting listener is attached only when a listener is given.
        listener?.let { reportableBind(data, it) }

        // The preload runs in the activity's lifecycleScope, so it ends with the activity, and
        // request returns early if the queue has refilled meanwhile.
        if (sQueue.size < poolMax) activity.lifecycleScope.launch(Dispatchers.IO) { request(activity, true) }
    }

    /**
     * Returns null when the request limit is hit or the load fails.
     */
    suspend fun load(
        activity: FragmentActivity,
        listener: RewardedAdListener? = null
    ): AdVideoEntity? =
        withContext(Dispatchers.IO) {
            LogUtil.e("xcy-poolCount-video:${sQueue.size}")
            val v = sQueue.peek()
            if (v == null) {
                request(activity, false, listener)?.let {
                    // The pair lets the pop-and-preload side effect run while the loaded entity is
                    // still returned as first.
                    it to tryPopAndPreloadNext(activity, it, listener)
                }?.first
            } else {
                LogUtil.e("xcy-adRequest-video")
                tryPopAndPreloadNext(activity, v, listener)
                listener?.onAdPeekFromPool()
                v
            }
        }


    suspend fun request(
        activity: FragmentActivity,
        isPreload: Boolean,
        listener: RewardedAdListener? = null
    ): AdVideoEntity? {
        // Counts in-flight loads across all instances; with reqMax 1, a second concurrent call
        // gets null and the limit callback.
        if (sReqCnt.get() >= reqMax) {
            listener?.onRequestExceedLimit(reqMax)
            return null
        }
        if (isPreload) {
            LogUtil.e("xcy-adRequest-videoPreload")
        } else {
            LogUtil.e("xcy-adRequest-video")
        }
        // A non-empty queue skips the network load and leaves the counter untouched.
        if (sQueue.size > 0) return sQueue.peek()

        // Incremented here and decremented after the SDK callback, on both success and error.
        listener?.onBeforeAdRequest(sReqCnt.incrementAndGet())

        // The request id travels in AdVideoEntity, so the load report and the later show report
        // share it.
        val requestId = UUID.randomUUID().toString()

        // Suspends until onError or onRewardVideoAdLoad resumes it; the cached callbacks do not
        // resume.
        val ad: TTRewardVideoAd? = suspendCoroutine { cond ->
            val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
            adNativeLoader.loadRewardVideoAd(AdUtil.getAdSlotRewardVideo(), object : TTAdNative.RewardVideoAdListener{
                override fun onError(code: Int, msg: String) {
                    listener?.onError(code, msg)
                    // Load status -1 with platform "-1" marks failure; success reports 1 below,
                    // and a show reports 2.
                    AdReportUtil.reportLoadData(requestId, -1,code.toString(),"-1","2",0)
                    cond.resume(null)
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    LogUtil.i(TAG, "onRewardVideoAdLoad")
                    listener?.onRewardVideoAdLoad()
                    ad.getMediationManager().getBestEcpm()?.let { cpmInfo->
                        val cpm = (cpmInfo.getEcpm()?.toFloatOrNull() ?: 0f).toInt()
                        val platform = cpmInfo.getSdkName()?:""
                        AdReportUtil.reportLoadData(requestId, 1,"0",platform,"2",cpm)
                    }
                    cond.resume(ad)
                }

                override fun onRewardVideoCached() {

                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                    LogUtil.d(TAG, "onRewardVideoCached")
                }
            })
        }

        LogUtil.i(TAG, "request response null?${ad == null}")
        if (ad != null) {
            sQueue.offer(AdVideoEntity(requestId, ad))
        }
        sReqCnt.decrementAndGet()
        // Returns the current head, which can be a different entity if the queue already held one.
        return sQueue.peek()
    }

    /**
     * Each outcome callback is posted to the UI thread.
     */
    fun showRewardAd(
        activity: FragmentActivity,
        onShow: () -> Unit = { },
        inValid: () -> Unit = { },
        onReward: () -> Unit = { },
    ) {
        LogUtil.i(TAG, "showRewardAd")
        // A mutable flag captured by the listener: onRewardArrived sets it, and onAdClose reads
        // it.
        val isVerify = Ref.BooleanRef()
        showRewardAd(activity, object : RewardedAdListener {
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {}

            override fun onRewardVideoCached() {}

            override fun onRewardVideoCached(ad: TTRewardVideoAd) {}
            override fun onSkippedVideo() {}
            override fun onAdClose() {
                LogUtil.e("xcy-adEvent-video-close")
                LogUtil.i(TAG, "showRewardAd -> onRewardedAdClosed isVerify=${isVerify.element}")
                // Closing after a reward arrived gives onReward; closing without one gives
                // inValid.
                if (isVerify.element) activity.runOnUiThread { onReward() } else activity.runOnUiThread { inValid() }
            }

            override fun onAdShow() {
                LogUtil.e("xcy-adEvent-video-onShow")
                onShow()
            }

            override fun onAdVideoBarClick() {}

            // The private showRewardAd routes load errors and not-ready ads here, so those end in
            // inValid.
            override fun onManuVerify() {
                LogUtil.e("xcy-adEvent-video-manuReward")
                LogUtil.i(TAG, "showRewardAd -> onManuVerify")
                activity.runOnUiThread { inValid() }
            }

            override fun onVideoError() {
                LogUtil.e("xcy-adEvent-video-invalid")
                LogUtil.e(TAG, "showRewardAd -> onRewardedAdShowFail")
                showToast("\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~")
                activity.runOnUiThread { inValid() }
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {

            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                LogUtil.e("xcy-adEvent-video-reward")
                // Set on any arrival, whatever isRewardValid holds.
                isVerify.element = true
            }
        })
    }

    private fun showRewardAd(
        activity: FragmentActivity,
        listener: RewardedAdListener
    ) {
        lastVideoRequestTime = SystemClock.uptimeMillis()
        LogUtil.i(TAG, "showRewardAd loading")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Adds toasts around the request start, error and limit cases, and turns onError into
            // onManuVerify so the caller's failure path runs.
            val ad = load(activity, listener = object : RewardedAdListener by listener {
                override fun onBeforeAdRequest(currCnt: Int) {
                    LogUtil.d(TAG, "showRewardAd => onBeforeAdRequest")
                    showToast("\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e~")
                    listener.onBeforeAdRequest(currCnt)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast("\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~")
                    listener.onManuVerify()
                }

                override fun onRequestExceedLimit(curr: Int) {
                    LogUtil.i(TAG, "showRewardAd => onRequestExceedLimit")
                    showToast("\u52a0\u8f7d\u4e2d\uff0c\u65e0\u9700\u91cd\u590d\u70b9\u51fb~")
                    listener.onRequestExceedLimit(curr)
                }

            })
            LogUtil.i(TAG, "showRewardAd ad==null? ${ad == null}")
            if (ad == null) showToast("\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~")
            else mHandler.postDelayed({
                activity.runOnUiThread {
                    LogUtil.i(TAG, "showRewardAd showing? ${ad.gmRewardAd.mediationManager.isReady}")
                    if (ad.gmRewardAd.mediationManager.isReady) {
                        ad.gmRewardAd.showRewardVideoAd(activity)
                    } else {
                        showToast("\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~")
                        listener.onManuVerify()
                    }
                }
            }, 200)
        }
    }

    /**
     * Read from the ad config on each access, so changes apply at the next check.
     */
    val reqMax: Int
        get() = SQAdManager.adConfig.reward.reqMax
    val poolMax: Int
        get() = SQAdManager.adConfig.reward.poolMax

    companion object {
        private const val TAG = "SQAd.reward"

        /**
         * In-flight request count shared by all instances.
         */
        private val sReqCnt = AtomicInteger(0)
        /**
         * Thread-safe FIFO pool of loaded ads, shared by all instances and filled by request.
         */
        private val sQueue = ConcurrentLinkedQueue<AdVideoEntity>()
        private var lastVideoRequestTime = SQAdManager.appAttachTime
    }
}

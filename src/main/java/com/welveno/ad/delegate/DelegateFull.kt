/*
 * Loads full-screen video ads through TTAdSdk, keeps them in a process-wide queue shared by every
 * instance through the companion object, and shows them. The private showFullAd launches a
 * coroutine that calls load, which takes the queue head or requests a new ad, removes it from the
 * queue, binds a reporting interaction listener and may start a background preload. request limits
 * concurrent requests with sReqCnt against reqMax, turns the SDK callback into a suspend result
 * and appends a successful ad to the queue.
 */
package com.welveno.ad.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.welveno.ad.SQAdManager
import com.welveno.ad.listener.InterstitialFullAdListener
import com.welveno.ad.net.AdInsertEntity
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.AdUtil
import com.welveno.ad.util.AdaptUtil
import com.welveno.ad.util.LogUtil
import com.welveno.ad.util.MMKVUtil
import toast.showToast
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DelegateFull {
    /**
     * Delegates every callback to listener and intercepts only onAdShow, which reports the shown
     * ecpm before forwarding.
     */
    private fun reportableBind(
        entity: AdInsertEntity,
        listener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    ) {
        val ad = entity.gmInterstitialFullAd
        ad.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener by listener {
            override fun onAdShow() {
                val showEcpm = ad.mediationManager.showEcpm
                if (showEcpm!=null){
                    LogUtil.e("xcy-currentFullCpm:${showEcpm}")
                    // The ecpm string is parsed as a float and truncated, so "123.7" gives 123; a
                    // null or unparsable value gives 0.
                    val cpm = showEcpm.ecpm?.toFloatOrNull()?.toInt() ?: 0
                    // The total sent to reportAdData is the stored value plus this cpm, e.g.
                    // stored 500 and cpm 123 gives 623.
                    var totalCpm = MMKVUtil.get("totalCpm", 0) as Int
                    totalCpm += cpm
                    AdReportUtil.reportAdData(showEcpm.sdkName.toString(),"5",cpm,totalCpm)
                    AdReportUtil.reportLoadData(entity.requestId,2,"0",showEcpm.sdkName.toString(),"5",cpm)
                }
                listener.onAdShow()
            }
        })
    }

    private suspend fun tryPopAndPreloadNext(
        activity: FragmentActivity,
        entity: AdInsertEntity,
        listener: InterstitialFullAdListener?
    ) {
        // Removes the queue head, which load has just peeked or request has just offered, so the
        // ad handed to the caller is not handed out again.
        sQueue.poll()
        listener?.let {
            reportableBind(entity, AdaptUtil.adapt(it))
        }
        // The preload runs in its own IO coroutine, so load returns without waiting for it.
        if (sQueue.size < poolMax) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                request(activity, preload = true, listener)
            }
        }
    }

    /**
     * Returns the ad to show, or null when the request fails or the request limit is reached.
     */
    suspend fun load(
        activity: FragmentActivity,
        listener: InterstitialFullAdListener? = null
    ) : AdInsertEntity? = withContext(Dispatchers.IO) {
        LogUtil.e("xcy-poolCount-full:${sQueue.size}")
        val entity = sQueue.peek()
        return@withContext if (entity == null) {
            // With an empty queue, request appends the new ad and returns the head, which
            // tryPopAndPreloadNext then removes.
            val requestedAd = request(activity, false, listener)
            requestedAd?.let {
                tryPopAndPreloadNext(activity, it, listener)
            }
            requestedAd
        } else {
            LogUtil.e("xcy-adRequest-full")
            tryPopAndPreloadNext(activity, entity, listener)
            listener?.onAdPeekFromPool()
            entity
        }
    }

    // 请求广告，成功后放入缓存队列
    suspend fun request(
        activity: FragmentActivity,
        preload: Boolean,
        listener: InterstitialFullAdListener? = null
    ) :AdInsertEntity ? {
        // With reqMax 2 and two requests in flight, a third call gets onRequestExceedLimit and
        // null.
        if (sReqCnt.get() >= reqMax) {
            listener?.onRequestExceedLimit(reqMax)
            return null
        }

        if (preload){
            LogUtil.e("xcy-adRequest-fullPreload")
        }else{
            LogUtil.e("xcy-adRequest-full")
        }

        // A queued ad is returned without a network request and without touching the counter.
        if (sQueue.size > 0) {
            listener?.onInterstitialFullAdLoad()
            return sQueue.peek()
        } else {
            // The counter is raised only here and lowered after the SDK callback resumes, so it
            // counts requests in flight.
            val reqCnt = sReqCnt.incrementAndGet()
            listener?.onBeforeAdRequest(reqCnt)
        }

        val requestId = UUID.randomUUID().toString()
        // Resumes exactly once, in onError or onFullScreenVideoAdLoad; the cached callbacks never
        // resume it.
        val response = suspendCoroutine<TTFullScreenVideoAd?> { continuation ->
            TTAdSdk.getAdManager()
                .createAdNative(activity)
                .loadFullScreenVideoAd(adSlot,
                    object : TTAdNative.FullScreenVideoAdListener {
                        override fun onError(code: Int, message: String?) {
                            // Background preloads do not report failures to the listener.
                            if (!preload) listener?.onInterstitialFullLoadFail(
                                code, message.toString()
                            )
                            AdReportUtil.reportLoadData(requestId,-1,code.toString(),"-1","5",0)
                            continuation.resume(null)
                        }

                        override fun onFullScreenVideoCached() {
                        }

                        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                            listener?.onInterstitialFullCached()
                        }

                        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                            LogUtil.i(TAG, "onInterstitialLoad")
                            listener?.onInterstitialFullAdLoad()
                            LogUtil.e("xcy-prepareFullCpm:${ad?.mediationManager?.bestEcpm}")
                            ad?.mediationManager?.bestEcpm?.let { bestEcpm ->
                                val sdkName = bestEcpm.sdkName
                                val ecpm = bestEcpm.ecpm?.toFloatOrNull() ?: 0f
                                AdReportUtil.reportLoadData(
                                        requestId,1,"0",sdkName ?: "","5",ecpm.toInt()
                                )
                            }
                            // A null ad resumes with null, so nothing is queued.
                            continuation.resume(ad)
                        }
                    })
        }

        LogUtil.i(TAG, "request response null?${response == null}")
        response?.let {
            val key = AdInsertEntity(requestId,response)
            sQueue.offer(key)
        }
        sReqCnt.decrementAndGet()
        // Returns the head, which can be an ad queued by another concurrent request, or null when
        // the queue is empty.
        return sQueue.peek()
    }


    fun showFullAd(
        activity: FragmentActivity,
        onLoaded: () -> Unit = {},
        onShow: () -> Unit = {},
        onClose: () -> Unit = {}
    ) {
        LogUtil.i(TAG, "showInterstitialAd")
        // On a load failure, load returns null and the private showFullAd then calls
        // onInterstitialFullClosed; this flag stops onClose from running a second time.
        var loadFailed = false
        showFullAd(activity, object : InterstitialFullAdListener{
            override fun onInterstitialFullAdLoad() {
                LogUtil.e(TAG, "showInterstitialAd -> onInterstitialFullAdLoad")
                onLoaded()
            }

            override fun onInterstitialFullShow() {
                LogUtil.i(TAG, "showInterstitialAd -> onInterstitialFullShow")
                onShow()
            }

            // A show failure shows a toast and ends through onClose.
            override fun onInterstitialFullShowFail(adError: Any) {
                LogUtil.e(TAG, "showInterstitialAd -> onInterstitialShowFail: $adError")
                "广告加载失败，请重试~".showToast()
                onClose()
            }

            override fun onInterstitialFullClosed() {
                LogUtil.i(TAG, "showInterstitialAd -> onInterstitialFullClosed")
                LogUtil.e("xcy-adEvent-full-close")
                if (!loadFailed) onClose()
            }

            override fun onInterstitialFullLoadFail(code: Int, msg: String) {
                loadFailed = true
                onClose()
            }


        })
    }

    // 从缓存队列加载广告并展示
    private fun showFullAd(
        activity: FragmentActivity,
        listener: InterstitialFullAdListener = object : InterstitialFullAdListener{},
    ) {
        // Runs on Main so showFullScreenVideoAd is called on the main thread; load itself switches
        // to IO.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val ad = load(activity, listener)
            LogUtil.i(TAG, "showRewardAd ad==null?${ad == null}")
            if (ad != null) {
                LogUtil.i(TAG, "showRewardAd ad.isReady?${ad.gmInterstitialFullAd.mediationManager.isReady}")
                // An ad that is not ready has already been removed from the queue, and the caller
                // still gets a close callback.
                if (ad.gmInterstitialFullAd.mediationManager.isReady) {
                    ad.gmInterstitialFullAd.showFullScreenVideoAd(activity)
                }else{
                    listener.onInterstitialFullClosed()
                }
            } else {
                listener.onInterstitialFullClosed()
            }
        }
    }

    companion object {
        private const val TAG = "SQAd.full"
        /**
         * These values are shared by all instances and read once when the companion object is
         * initialized, so SQAdManager.adConfig must be set before the first use.
         */
        private val sReqCnt: AtomicInteger = AtomicInteger(0)
        private val sQueue: ConcurrentLinkedQueue<AdInsertEntity> = ConcurrentLinkedQueue()
        private val poolMax: Int = SQAdManager.adConfig.full.poolMax
        private val reqMax: Int = SQAdManager.adConfig.full.reqMax
        private val adUnitId = SQAdManager.adConfig.full.id
        private val adSlot: AdSlot = AdUtil.getAdSlotInterstitialFull()
    }
}

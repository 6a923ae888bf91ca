/*
 * Loads feed ads through the mediation SDK, renders them into a caller's container and reports
 * load and show figures. renderFeedAd starts a main-thread coroutine with a fresh request id and
 * calls load, which moves to IO and calls request. request suspends until the SDK callback resumes
 * it with the first ad or null. After a successful load, the static queue shared by all instances
 * may lose its head and gain a follow-up ad. Rendered ads sit in a per-instance list that
 * onDestroy destroys, and onDestroy also clears the shared map of per-request report flags.
 */
package com.welveno.ad.delegate

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.welveno.ad.SQAdManager
import com.welveno.ad.listener.FeedAdListener
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.AdUtil
import com.welveno.ad.util.LogUtil
import com.welveno.ad.util.MMKVUtil
import com.welveno.ad.util.UIUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

class DelegateFeed(activity: FragmentActivity? = null) : DefaultLifecycleObserver
{
    companion object
    {
        private val sReqCnt = AtomicInteger(0)
        // Pool of follow-up ads shared by every instance; filled by tryPopAndPreloadNext and
        // bounded by the configured feed poolMax.
        private val sQueue = ConcurrentLinkedQueue<TTFeedAd>()
        // Per-request flag recording whether show data was already reported; shared by all
        // instances and emptied by any instance's onDestroy.
        private val map: HashMap<String, Boolean> = HashMap()

        private const val TAG = "SQAd.feed"
    }

    init
    {
        // Registering here lets onDestroy release this instance's ads when the activity is
        // destroyed.
        activity?.lifecycle?.addObserver(this)
    }

    private suspend fun request(activity: FragmentActivity, adContainer: ViewGroup?, requestId: String, listener: FeedAdListener?): TTFeedAd?
    {
        LogUtil.e("xcy-adRequest-feed")
        // Each SDK outcome (error, empty list, first ad) resumes the continuation once, so the
        // caller always gets either an ad or null.
        val res = suspendCoroutine<TTFeedAd?> { cont ->
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            val loadFeedAdFunc =
                @MainThread fun() {
                    // Example: a measured container 1080 px wide with 24 px padding on each side
                    // gives 1032. A null or not-yet-measured container (width 0) falls back to the
                    // display's real width, or -1 without a WindowManager.
                    val containerWidth = when {
                        adContainer == null || adContainer.width == 0 -> {
                            val windowManager = SQAdManager.app.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                            if (windowManager == null) {
                                -1
                            } else {
                                val point = Point()
                                windowManager.defaultDisplay.getRealSize(point)
                                point.x
                            }
                        }
                        else -> adContainer.width - adContainer.paddingLeft - adContainer.paddingRight
                    }
                    val adSlot = AdUtil.getAdSlotFeed(activity, containerWidth)
                    adNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
                        override fun onError(code: Int, msg: String) {
                            listener?.onAdLoadedFail()
                            AdReportUtil.reportLoadData(requestId, -1, code.toString(), "-1", "4", 0)
                            cont.resume(null)
                        }

                        override fun onFeedAdLoad(adNativeList: List<TTFeedAd>) {
                            if (adNativeList.isEmpty()) {
                                listener?.onAdLoadedFail()
                                cont.resume(null)
                                return
                            }
                            // Only the first returned ad is used; any others in the list are
                            // ignored.
                            adNativeList[0].run run@{
                                adView.setBackgroundColor(Color.WHITE)
                                adView.layoutParams = LinearLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                )
                                listener?.onSingleLoaded(this)
                                // The load report is sent only when the SDK supplies a best eCPM.
                                // A value of "12.7" becomes 12 by truncation, and an unparsable or
                                // null value becomes 0.
                                val bestEcpm = mediationManager.bestEcpm
                                if (bestEcpm != null) {
                                    val ecpm = bestEcpm.ecpm
                                    val cpm = (ecpm?.toFloatOrNull() ?: 0f).toInt()
                                    AdReportUtil.reportLoadData(requestId, 1, "0", bestEcpm.sdkName ?: "", "4", cpm)
                                }

                                cont.resume(this)
                            }
                        }

                    })
                }
            // With a parent, the load is posted to the container so it runs after pending layout
            // and the width can be measured. Otherwise the activity's UI thread runs it directly.
            if (adContainer?.parent == null) {
                activity.runOnUiThread(loadFeedAdFunc)
            } else {
                adContainer.post(loadFeedAdFunc)
            }
        }
        LogUtil.i(TAG, "request response null?${res == null}")
        return res
    }

    // Runs on IO while request switches to the UI thread itself. The ad is returned whether or not
    // pool handling follows.
    suspend fun load(activity: FragmentActivity, adContainer: ViewGroup?, requestId: String, listener: FeedAdListener? = null, preloadNext: Boolean = false, isPreload: Boolean = false): TTFeedAd? = withContext(
        Dispatchers.IO) {
        val ad = request(activity, adContainer,requestId, listener)
        if (ad != null) {
            tryPopAndPreloadNext(activity, adContainer, requestId, listener, isPreload, preloadNext)
        }
        ad
    }

    /**
     * 从广告池取出广告
     * 根据配置自动判断是刷新还是从池对取出广告
     */
    private fun tryPopAndPreloadNext(activity: FragmentActivity, adContainer: ViewGroup?, requestId: String, listener: FeedAdListener?, isPreload: Boolean, preloadNext: Boolean) {
        // A preload request leaves the pool untouched. Otherwise the head of the pool is removed;
        // on an empty queue poll returns null and nothing changes.
        if (!isPreload) {
            sQueue.poll()
            // A follow-up request is started only while the pool is below the configured maximum,
            // and it reuses the caller's requestId; its ad goes into the pool.
            if (preloadNext && sQueue.size < SQAdManager.adConfig.feed.poolMax) {
                // Launched in the activity's lifecycle scope, so the follow-up is cancelled when
                // the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    request(activity, adContainer, requestId, null)?.let { sQueue.offer(it) }
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only ads that reached renderFeedAd are in this list; pooled ads are not destroyed here.
        mTTNativeAdList.forEach { ad ->
            ad.destroy()
        }
        mTTNativeAdList.clear()
        mFeedAdShowTimeMap.clear()
        map.clear()
    }

    private val mTTNativeAdList = ArrayList<TTFeedAd>()
    private val mFeedAdShowTimeMap = ConcurrentHashMap<String, Long>()

    /**
     * 信息流广告
     */
    fun renderFeedAd(activity: FragmentActivity, adContainer: ViewGroup?, listener: FeedAdListener? = null, showAfterRender: Boolean = true) {
        // The coroutine starts on Main because the UI steps and SDK calls after load touch views.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val requestId = UUID.randomUUID().toString();
            // false marks the request as not yet reported, so the first onAdShow reports it.
            map.put(requestId, false)
            // Defaults leave preloadNext false, so this path may shrink the pool but never starts
            // a follow-up request.
            val ad = load(activity, adContainer,requestId, listener)
            LogUtil.i(TAG, "renderFeedAd ad==null?${ad == null}")
            if (ad == null) {
                // The container is hidden only when empty, so an ad shown earlier stays visible
                // after a failed reload.
                if (adContainer?.childCount == 0) {
                    adContainer.visibility = View.GONE
                }
                return@launch
            }

            mTTNativeAdList.add(ad)

            // Both callbacks are set before render() so the render result and dislike choice reach
            // them.
            ad.setDislikeCallback(activity, SQDislikeCallback(listener, adContainer))
            ad.setExpressRenderListener(SQNativeAdListener(ad, requestId, listener, adContainer, showAfterRender))
            ad.render()
        }
    }

    // Receives render and interaction events for one ad and holds the request id its show report
    // is keyed by.
    class SQNativeAdListener(val ad: TTFeedAd, val requestId: String , val listener: FeedAdListener?, val adContainer: ViewGroup?, val showAfterRender: Boolean) : MediationExpressRenderListener {
        override fun onRenderFail(view: View, msg: String, code: Int) {
            LogUtil.e(TAG, "onRenderFail:$msg,$code")

            listener?.onRenderFail(view)
            // As on load failure, an empty container is hidden rather than left as a blank gap.
            if (adContainer?.childCount == 0) {
                adContainer.visibility = View.GONE
            }
        }

        override fun onRenderSuccess(view: View?, x: Float, y: Float, isByOpenSdk: Boolean) {
            val adView = ad.adView

            listener?.onRenderSuccess(adView)

            if (showAfterRender) {
                // addView throws if the view still has a parent, so the ad view is detached first.
                // The container is then emptied so only this ad shows.
                UIUtils.removeFromParent(adView)
                adContainer?.run {
                    removeAllViews()
                    addView(adView)
                    visibility = View.VISIBLE
                }
            }
        }

        override fun onAdShow() {
            LogUtil.d(TAG, "onAdShow")
            // A missing entry, for example after onDestroy cleared the map, counts as not yet
            // reported.
            val limitReport = map.get(requestId)
            // Report the show data only once per request
            if(limitReport != true){
                // The flag is set only when show eCPM data exists, so a show without it leaves the
                // request open for a later show to report.
                ad.mediationManager.showEcpm.let { ecpm ->

                    if (ecpm != null) {
                        LogUtil.e("xcy-currentFeedCpm:$ecpm")
                        val currentCpm = (ecpm.ecpm?.toFloatOrNull() ?: 0f).toInt()
                        // Example: a stored total of 30 plus a current 12 gives 42 in the report.
                        // The stored value is only read here.
                        val defTotalCpm = MMKVUtil.get("totalCpm", 0) as Int
                        val totalCpm = defTotalCpm + currentCpm
                        AdReportUtil.reportAdData(ecpm.sdkName.toString(), "4", currentCpm, totalCpm)
                        map.put(requestId, true)
                        AdReportUtil.reportLoadData(requestId, 2, "0", ecpm.sdkName.toString(), "4", currentCpm)
                    }
                }
            }

            // The caller is notified of every show, reported or not.
            listener?.onAdShow()
        }

        override fun onAdClick() {
            LogUtil.d(TAG, "onAdClick")

            listener?.onAdClick()
        }

    }

    // Only onSelected acts; cancel and show need no handling.
    class SQDislikeCallback(val listener: FeedAdListener?, val adContainer: ViewGroup?) : TTAdDislike.DislikeInteractionCallback {
        override fun onCancel() {

        }

        override fun onShow() {

        }

        override fun onSelected(position: Int, msg: String?, isByOpenSdk: Boolean) {
            LogUtil.i(TAG, "onSelected adContainer is null?${adContainer == null}")
            listener?.onDislike()

            adContainer?.run {
                // Removing the views and hiding the container takes the disliked ad off screen at
                // once.
                removeAllViews()
                visibility = View.GONE
            }
        }

    }

}

/*
 * Loads mediated full-screen interstitial ads through TTAdSdk, keeps loaded ads in a pool, and
 * shows one on demand. State lives in the companion object, so every instance shares one request
 * counter and one ad queue. The public showInterstitialAd turns plain callbacks into a listener,
 * and the private overload then launches a coroutine on the activity's lifecycleScope. That
 * coroutine calls load, which takes the pool head or falls back to request, then removes the head
 * and binds a listener that reports eCPM when the ad shows. The ad is shown only if its mediation
 * manager reports it ready.
 */
package com.welveno.ad.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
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

class DelegateInterstitialNew : Any() {

  companion object {
    private const val TAG = "SQAd.inter-new"
    /**
     * Counts SDK loads in flight: request increments it before calling the SDK and decrements it
     * after the callback resumes, refusing new loads once it reaches reqMax.
     */
    private val sReqCnt: AtomicInteger = AtomicInteger(0)
    /**
     * Pool of loaded ads; request offers to it and tryPopAndPreloadNext polls from it.
     */
    private val sQueue: ConcurrentLinkedQueue<AdInsertEntity> = ConcurrentLinkedQueue()

    /**
     * These companion values are read once, when the companion is first initialised, so later
     * changes to SQAdManager.adConfig are not seen here.
     */
    private val poolMax: Int = SQAdManager.adConfig.interstitial.poolMax // 最大队列缓存大小

    private val reqMax: Int = SQAdManager.adConfig.interstitial.reqMax // 最大并发请求数

    private val adUnitId: String = SQAdManager.adConfig.interstitial.id

    private val adSlot: AdSlot = AdUtil.getAdSlotInterstitial()
  }


  private fun reportableBind(
    entity: AdInsertEntity,
    listener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
  ) {
    val ad = entity.gmInterstitialFullAd
    // Delegation with "by listener" forwards every callback to the given listener except onAdShow,
    // which reports first and then forwards.
    ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener by listener {
      override fun onAdShow() {
        //获取ecpm实例
        // xcy-插屏ecpm获取
        val showEcpm: MediationAdEcpmInfo? = ad.mediationManager.showEcpm
        showEcpm?.let {
          LogUtil.e("xcy-currentInsertCpm:$it")
          // A missing or non-numeric eCPM counts as 0; the float is truncated, so "35.8" becomes
          // 35.
          val ecpm: Float = it.ecpm?.toFloatOrNull() ?: 0f
          // Adds this show's eCPM to the stored running total for the report, e.g. stored 120 plus
          // 35 gives 155.
          val totalCpm: Int = MMKVUtil["totalCpm", 0] as Int + ecpm.toInt()
          AdReportUtil.reportAdData(it.sdkName.toString(), "3", ecpm.toInt(), totalCpm)
          AdReportUtil.reportLoadData(
            entity.requestId, 2,
            "0", it.sdkName.toString(),
            "3", ecpm.toInt()
          )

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
    // Removes whatever is at the queue head, which is not checked against entity.
    sQueue.poll()
    // Without a listener no interaction listener is bound, so no show report is sent.
    listener?.let {
      reportableBind(entity, AdaptUtil.adapt(listener))
    }
  }

  suspend fun load(
    activity: FragmentActivity,
    listener: InterstitialFullAdListener? = null
  ): AdInsertEntity? = withContext(Dispatchers.IO) {
    val poolCount = sQueue.size
    LogUtil.e("xcy-poolCount-insert:$poolCount")
    val peek = sQueue.peek()
    // With an empty pool the ad is requested on demand as a non-preload, so load failures reach
    // the listener.
    if (peek == null) {
      val ad = request(activity, false, listener)
      if (ad != null) {
        tryPopAndPreloadNext(activity, ad, listener)
      }
      return@withContext ad
    }
    LogUtil.e("xcy-adRequest-insert")
    tryPopAndPreloadNext(activity, peek, listener)
    listener?.onAdPeekFromPool()
    return@withContext peek
  }

  /**
   * @param isPreload: 是否为预加载
   * @param listener: 加载回调，可为空
   */
  suspend fun request(
    activity: FragmentActivity,
    isPreload: Boolean,
    listener: InterstitialFullAdListener? = null,
  ): AdInsertEntity? {
    val reqCnt = sReqCnt.get()
    if (reqCnt >= reqMax) {
      listener?.onRequestExceedLimit(reqMax)
      return null
    }
    if (isPreload) LogUtil.e("xcy-adRequest-insertPreload")
    else LogUtil.e("xcy-adRequest-insert")

    val poolCount = sQueue.size
    // A non-empty pool short-circuits the SDK call: the head is returned and the listener is told
    // an ad loaded.
    if (poolCount > 0) {
      listener?.onInterstitialFullAdLoad()
      return sQueue.peek()
    }
    listener?.onBeforeAdRequest(sReqCnt.incrementAndGet())
    val currentId: String = UUID.randomUUID().toString()
    // 将 SDK 的加载回调转换为挂起调用
    val response = suspendCoroutine<TTFullScreenVideoAd?> {
      val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
      adNativeLoader.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
        override fun onError(code: Int, message: String?) {
          // Preload failures stay silent to the listener but are always reported with status -1
          // under this request's id.
          if (!isPreload) listener?.onInterstitialFullLoadFail(code, message.toString())
          AdReportUtil.reportLoadData(currentId, -1, code.toString(), "-1", "3", 0)
          it.resume(null)
        }

        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
          LogUtil.i(TAG, "onInterstitialLoad")
          listener?.onInterstitialFullAdLoad()
          ad?.let {
            ad.mediationManager?.bestEcpm?.let{
              val floatEcpm: Float = it.ecpm?.toFloatOrNull() ?: 0.0f
              val insertCpm: Int = floatEcpm.toInt()
              // A successful load is reported with status 1 and the best eCPM from mediation,
              // truncated to an integer.
              AdReportUtil.reportLoadData(currentId, 1, "0", it.sdkName?:"", "3", insertCpm)
            }
          }
          it.resume(ad)
        }
        override fun onFullScreenVideoCached() {
        }

        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
          listener?.onInterstitialFullCached()
        }
      })
    }
    LogUtil.i(TAG, "request response null?${response == null}")
    if (response != null) {
      val entity = AdInsertEntity(currentId, response)
      sQueue.offer(entity)
    }
    // Runs after both success and failure, freeing the slot for the next request.
    sReqCnt.decrementAndGet()
    // Returns the queue head, which may be an ad queued by another request instead of the one just
    // loaded.
    return sQueue.peek()
  }

  fun showInterstitialAd(
    activity: FragmentActivity,
    onLoaded: () -> Unit = {},
    onShow: () -> Unit = {},
    onClose: () -> Unit = {}
  ) {
    LogUtil.i(TAG, "showInterstitialAd")
    this.showInterstitialAd(activity, object : InterstitialFullAdListener {
      override fun onInterstitialFullAdLoad() {
        LogUtil.e(TAG, "showInterstitialAd -> onInterstitialFullAdLoad")
        onLoaded()
      }

      override fun onInterstitialFullClosed() {
        LogUtil.i(TAG, "showInterstitialAd -> onInterstitialFullClosed")
        LogUtil.e("xcy-adEvent-insert-close")
        onClose()
      }

      override fun onInterstitialFullShow() {
        LogUtil.i(TAG, "showInterstitialAd -> onInterstitialFullShow")
        onShow()
      }

      // A load failure also calls onClose, so the caller's flow continues just as it would after a
      // dismissed ad.
      override fun onInterstitialFullLoadFail(code: Int, msg: String) {
        onClose()
      }


      override fun onInterstitialFullShowFail(adError: Any) {
        LogUtil.e(TAG, "showInterstitialAd -> onInterstitialShowFail: $adError")
        "广告加载失败，请重试~".showToast()
        onClose()
      }
    })

  }

  /**
   * 加载并展示插屏广告
   */
  private fun showInterstitialAd(
    activity: FragmentActivity,
    listener: InterstitialFullAdListener = object : InterstitialFullAdListener {}
  ) {
    // The coroutine starts on Main; load itself switches to IO, and showing resumes on Main.
    activity.lifecycleScope.launch(Dispatchers.Main) {
      val ad = load(activity, listener)
      LogUtil.i(TAG, "showRewardAd ad==null?${ad == null}")
      if (ad != null) {
        LogUtil.i(TAG, "showRewardAd ad.isReady?${ad.gmInterstitialFullAd.mediationManager.isReady}")
        // An ad that is not ready is reported as closed instead of shown; a null ad triggers no
        // callback here.
        if (ad.gmInterstitialFullAd.mediationManager.isReady) {
          ad.gmInterstitialFullAd.showFullScreenVideoAd(activity)
        } else {
          listener.onInterstitialFullClosed()
        }
      }
    }
  }

}

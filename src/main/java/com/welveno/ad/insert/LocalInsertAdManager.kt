/*
 * Decides whether to show a locally served interstitial ad, fetches one from the ad API on an IO
 * coroutine tied to the activity's lifecycle, then opens LocalInsertAdActivity on the main thread.
 * The close callback reaches that activity through a shared static field, so it is set before the
 * launch.
 */
package com.welveno.ad.insert

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welveno.ad.SQAdManager
import com.welveno.ad.config.LocalAdConfig
import com.welveno.ad.config.LocalAdType
import com.welveno.ad.net.randomAdInsert
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

object LocalInsertAdManager {

    /**
     * Counts every call in the process, and its running value drives the load decision.
     */
    private val adCount = AtomicInteger(0)

    fun startInsertAd(
        activity: FragmentActivity,
        onLoaded: () -> Unit = {},
        onShow: () -> Unit = {},
        onClose: () -> Unit = {}
    ) {
        val count = adCount.incrementAndGet()
        //是否需要加载本地广告
        if (!LocalAdConfig.isNeedLoad(count, LocalAdType.INSERT)) {
            onClose.invoke()
            return
        }

        val params = HashMap<String, String>()
        params["projectId"] = SQAdManager.adConfig.projectId
        params["channel"] = SQAdManager.adConfig.channel
        params["version"] = SQAdManager.adConfig.version
        params["appClient"] = SQAdManager.adConfig.appClient
        val scope = activity.lifecycleScope

        scope.launch(Dispatchers.IO) {
            try {
                val bean = AdReportUtil.api.randomAdInsert(params).data
                withContext(Dispatchers.Main) {
                    onLoaded.invoke()
                    onShow.invoke()
                    // 设置关闭回调
                    LocalInsertAdActivity.onAdClose = onClose
                    LocalInsertAdActivity.launch(activity, bean)
                }
            } catch (e: CancellationException) {
                // Cancellation, as when the activity is destroyed, is rethrown so the coroutine
                // ends without calling onClose.
                throw e
            } catch (e: Exception) {
                LogUtil.e("xcy-load_localInsert-error")
                // On any other fetch failure the caller still gets onClose, so a flow waiting on
                // the ad goes on.
                withContext(Dispatchers.Main) { onClose.invoke() }
            }
        }
    }
}

/*
 * Suspends until an OAID is available, reading it from "appOaid" or otherwise asking UMConfigure,
 * whose callback OaidResumer resumes the wait. Once resumed, it passes the result to the host and
 * starts a repeating readiness timer.
 */
package unnamed

import adcallback.AdListener
import android.app.Application
import com.welveno.ad.util.MMKVUtil
import com.umeng.commonsdk.UMConfigure
import java.util.Timer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun loadOaid(
    host: OaidHost,
    application: Application,
    oaid: String,
    callback: AdListener,
) {
    val loadedOaid = suspendCoroutine<String?> { cont ->
        val startTime = System.currentTimeMillis()
        val saved = MMKVUtil.get("appOaid", "") as String

        if (saved.isEmpty()) {
            UMConfigure.getOaid(application, OaidResumer(startTime, cont))
        } else {
            cont.resume(saved)
        }
    }
    // A null or empty result leaves the host's OAID unchanged, but onOaidResult still receives it.
    if (!loadedOaid.isNullOrEmpty()) {
        host.setOaid(loadedOaid)
    }
    OaidHost.onOaidResult(host, loadedOaid)
    // 每 100 毫秒执行一次定时任务
    host.readyTimer = Timer()
    // The task receives the oaid parameter, not loadedOaid. Its first run is immediate, then it
    // repeats every 100 ms on the new readyTimer.
    val task = DialogDismissCallback(host, application, oaid, callback)
    host.readyTimer?.schedule(task, 0L, 100L)
}

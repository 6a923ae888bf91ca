package app.launch

import app.device.DeviceInfo
import com.welveno.ad.SQAdBridge
import com.welveno.android.rocketbrowser.ui.HotLauncherActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class HotLaunchTimeout(val activity: HotLauncherActivity) : suspend (CoroutineScope) -> Unit {

    /** Form used by HotLauncherCoroutine, which passes the launch block's completion as well. */
    constructor(activity: HotLauncherActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        // Waiting for device info is limited to 3000 ms. If it runs out, withTimeoutOrNull
        // returns null, the flag stays false, and the fallback branch runs.
        var isInitialized = false
        withTimeoutOrNull(3000) {

            // Polls the DeviceInfo flag every 100 ms. The loop exits only after the flag reads
            // true.
            while (true) {
                isInitialized = DeviceInfo.initialized
                if (isInitialized) break
                delay(100)
            }
        }

        if (isInitialized) {
            // The ad bridge is resolved lazily, and only once device info is ready.
            val adBridge: SQAdBridge = activity.adBridgeLazy.value as SQAdBridge
            // The trailing lambda continues the launch after the splash ad. It is the only
            // path here that calls launchAndFinish once initialization has finished.
            adBridge.startHotLaunchSplash(
                activity,
                activity.binding.splashAdContainer
            ) { HotLauncherActivity.launchAndFinish(activity) }
        } else {
            HotLauncherActivity.launchAndFinish(activity)
        }
    }
}

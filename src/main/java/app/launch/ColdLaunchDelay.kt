/*
 * Suspend block that waits 200 ms, then passes the activity to
 * ColdLauncherActivity.launchAndFinish. Cancellation during the wait skips that call.
 */
package app.launch

import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// 延迟 200ms
class ColdLaunchDelay(val activity: ColdLauncherActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        ColdLauncherActivity.launchAndFinish(activity)
    }
}

/*
 * Suspend block for the hot launcher. It takes the activity's LauncherViewModel from
 * launcherViewModelLazy and collects its state into a CountDownCollector built from the activity
 * and 1.
 */
package app.launch

import com.welveno.android.rocketbrowser.ui.HotLauncherActivity
import com.welveno.android.rocketbrowser.ui.LauncherViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class HotLaunchStateCollector(val activity: HotLauncherActivity) : suspend (CoroutineScope) -> Unit {

    /** Form used by HotLauncherCoroutine, which passes the launch block's completion as well. */
    constructor(activity: HotLauncherActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel: LauncherViewModel = activity.launcherViewModelLazy.value as LauncherViewModel

        // collect returns only when the flow completes, so this block stays suspended until then
        // or until its coroutine is cancelled.
        viewModel.state.collect(CountDownCollector(activity, 1))
    }
}

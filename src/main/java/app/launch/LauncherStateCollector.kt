/*
 * Collects the cold launcher view model's state flow with a CountDownCollector, as the launch
 * block of ColdLauncherCoroutine.
 */
package app.launch

import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun launcherStateCollector(activity: ColdLauncherActivity) {
    // collect suspends while the flow stays active, so this coroutine is held here until the flow
    // completes or its scope is cancelled.
    activity.viewModel.value.state.collect(CountDownCollector(activity, 0))
}

/** The launch block of ColdLauncherCoroutine: runs [launcherStateCollector] in its scope. */
class LauncherStateCollector(
    private val activity: ColdLauncherActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launcherStateCollector(activity)
    }
}

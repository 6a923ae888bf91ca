package app.launch

import com.welveno.android.rocketbrowser.ui.LauncherViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Increments the launcher's state counter every 100 ms (via compare-and-set),
 * up to Int.MAX_VALUE times.
 */
internal suspend fun launcherCounterLoop(viewModel: LauncherViewModel) {
    // Never ends in practice; it stops only when the calling coroutine is cancelled.
    repeat(Int.MAX_VALUE) {
        // update retries on contention, so concurrent increments are not lost.
        viewModel.state.update { (it as Int) + 1 }
        delay(100)
    }
}

/** The launch block of LauncherViewModel: runs [launcherCounterLoop] in the view-model scope. */
class LauncherCounterLoop(
    private val viewModel: LauncherViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launcherCounterLoop(viewModel)
    }
}

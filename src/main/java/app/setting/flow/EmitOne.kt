package app.setting.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Launch block of HotLauncherActivity.launchAndFinish: tells the launch tracker that the hot
 * launch is over by emitting 1 into its counter.
 */
class EmitOne(
    private val tracker: StateServiceLocator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (tracker.counter as MutableStateFlow<Int>).emit(1)
    }
}

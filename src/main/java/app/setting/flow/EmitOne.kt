package app.setting.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Emits 1 into the owner's flow; suspends until the flow accepts it.
 */
suspend fun emitOne(owner: StateServiceLocator) {
    val stateFlow = owner.counter
    stateFlow.emit(1)
}

/**
 * Launch block of HotLauncherActivity.launchAndFinish: runs [emitOne] on the launch tracker, telling
 * it that the hot launch is over.
 */
class EmitOne(
    private val tracker: StateServiceLocator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        emitOne(tracker)
    }
}

package app.launch

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/** Emits `AcceptState` when [isAccept] is true, otherwise `DeniedState`, into [collector]. */
internal suspend fun booleanSwitchCollector(collector: FlowCollector<Any?>, isAccept: Boolean) {
    // Each branch is a single-value flow, so exactly one state is emitted.
    val value = if (isAccept) flowOf(AcceptState.INSTANCE) else flowOf(DeniedState.INSTANCE)
    collector.emitAll(value)
}

/** The transformLatest block of InterstitialAdViewModel.uiState: runs [booleanSwitchCollector]. */
class BooleanSwitchCollector(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Boolean) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, isAccept: Boolean) {
        booleanSwitchCollector(collector, isAccept)
    }
}

package app.launch

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/** Emits `AcceptState` when [isAccept] is true, otherwise `DeniedState`, into [collector]. */
internal suspend fun booleanSwitchCollector(collector: FlowCollector<Any?>, isAccept: Boolean) {
    // Each branch is a single-value flow, so exactly one state is emitted.
    val value = if (isAccept) flowOf(AcceptState.INSTANCE) else flowOf(DeniedState.INSTANCE)
    collector.emitAll(value)
}

package app.setting.flow

import app.setting.flow.StateServiceLocator as DialogDismissCallback

/**
 * Emits 0 into the owner's flow; suspends until the flow accepts it.
 */
suspend fun emitZero(owner: DialogDismissCallback) {
    val stateFlow = owner.counter
    stateFlow.emit(0)
}

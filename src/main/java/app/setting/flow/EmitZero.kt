package app.setting.flow

/**
 * Emits 0 into the owner's flow; suspends until the flow accepts it.
 */
suspend fun emitZero(owner: DialogDismissCallback) {
    val stateFlow = owner.flow
    stateFlow.emit(0)
}

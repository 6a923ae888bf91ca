package app.setting.flow

/**
 * Emits 1 into the owner's flow; suspends until the flow accepts it.
 */
suspend fun emitOne(owner: DialogDismissCallback) {
    val stateFlow = owner.flow
    stateFlow.emit(1)
}

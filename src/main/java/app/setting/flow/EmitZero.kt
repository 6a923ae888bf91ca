/*
 * Emits 0 into the counter flow held by the given owner.
 */
package app.setting.flow

suspend fun emitZero(owner: StateServiceLocator) {
    val stateFlow = owner.counter
    stateFlow.emit(0)
}

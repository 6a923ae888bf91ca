/*
 * Resume state for DeviceIdStore.getOrCreateDeviceId. When resumed, the result goes into the field
 * named label, the sign bit of labelBits is set, and the same method is called again with this
 * object as its continuation.
 */
package app.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object label;
    public int labelBits;
    public final DeviceIdStore repository;

    public RepositoryContinuation(DeviceIdStore repository, Continuation completion) {
        super(completion);

        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        this.label = resultObj;
        this.labelBits |= 0x80000000;
        return repository.getOrCreateDeviceId(this);
    }
}

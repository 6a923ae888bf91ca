/*
 * Holds the suspended state of DeferredBindRunnable.decode, with L$0 and L$1 saved across a
 * suspension and label marking where to resume.
 */
package app.loader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeContinuation extends ContinuationImpl {
    public DeferredBindRunnable L$0;
    public DecodeState L$1;
    public int label;
    public Object result;
    public final DeferredBindRunnable outer;

    public DecodeContinuation(DeferredBindRunnable fetcher, Continuation continuation) {
        super(continuation);
        this.outer = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before decode is re-entered with a null argument and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.decode(null, this);
    }
}

/*
 * Carries the resume of a suspended FlowCollector.emit call. invokeSuspend records the resume
 * value, sets the top bit of label, and re-enters emit with null and this same object, whose
 * result and label emit can read.
 */
package app.explorer.docs;

import app.prefs.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * EmitContinuation
 * <p>
 * Continuation helper class for flow emission in suspend functions.
 */
public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public EmitContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

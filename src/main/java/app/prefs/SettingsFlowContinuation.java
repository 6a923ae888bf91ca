/*
 * Saved state for an IndexedCollector.emit call that suspended; on resume it stores the result,
 * sets label's top bit and invokes emit again with itself.
 */
package app.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IndexedCollector flow;

    public SettingsFlowContinuation(IndexedCollector flow, Continuation completion) {
        super(completion);

        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        this.result = resultObj;
        this.label |= 0x80000000;
        return this.flow.emit(null, this);
    }
}

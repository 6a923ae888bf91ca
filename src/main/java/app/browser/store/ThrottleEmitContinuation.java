/*
 * Resumption frame that re-enters IndexedCollector.emit once the suspended collector is resumed.
 */
package app.browser.store;

import app.prefs.IndexedCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThrottleEmitContinuation extends ContinuationImpl {
    public final IndexedCollector collector;

    public int label;
    public Object result;

    public ThrottleEmitContinuation(IndexedCollector preferencesFlow, Continuation continuation) {
        super(continuation);
        this.collector = preferencesFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the sign bit lets emit treat the null item and this frame as a resumption, not a
        // new emission.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

/*
 * A continuation that re-enters BrowserHistoryEmitJob.emit. On resume it stores the incoming
 * result, sets the sign bit of label, and calls emit with a null value and itself.
 */
package app.explorer;

import app.prefs.BrowserHistoryEmitJob;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final BrowserHistoryEmitJob collector;
    public Object result;
    public int label;

    public EmitContinuation(BrowserHistoryEmitJob collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}

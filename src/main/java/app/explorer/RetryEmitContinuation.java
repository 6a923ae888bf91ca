/*
 * Built like EmitContinuation: on resume it keeps the result, sets the sign bit of label, and
 * calls BrowserHistoryEmitJob.emit again with a null value and itself.
 */
package app.explorer;

import app.prefs.BrowserHistoryEmitJob;

public final class RetryEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final BrowserHistoryEmitJob collector;

    public RetryEmitContinuation(BrowserHistoryEmitJob collector2, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

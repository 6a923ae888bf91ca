package app.explorer;

import app.prefs.BrowserHistoryEmitJob;

/**
 * Resume state for a suspended BrowserHistoryEmitJob.emit call.
 */
public final class EmitContinuation extends b7.c_2 {
    public final BrowserHistoryEmitJob collector;
    public Object result;
    public int label;

    public EmitContinuation(BrowserHistoryEmitJob collector, z6.d completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks that the call is a resume and not a fresh entry.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}

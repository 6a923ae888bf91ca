/*
 * Holds the suspended state of DownloadListener.fetch, with L$0 and L$1 saved across a suspension
 * and label marking where to resume.
 */
package app.loader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public DownloadListener L$0;
    public DeferredBindRunnable L$1;
    public int label;
    public Object result;
    public final DownloadListener outer;

    public FetchContinuation(DownloadListener loader, Continuation continuation) {
        super(continuation);
        this.outer = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before fetch is re-entered with a null argument and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetch(null, this);
    }
}

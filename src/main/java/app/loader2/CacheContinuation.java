/*
 * Holds the suspended state of DownloadListener.cache. The L$ fields and I$0 keep values across a
 * suspension, label marks the resume point, and outer is the listener whose cache method is
 * re-entered.
 */
package app.loader2;

import coil.ComponentRegistry;
import coil.EventListener;
import coil.request.Options;
import coil.request.ImageRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheContinuation extends ContinuationImpl {
    public DownloadListener L$0;
    public ComponentRegistry L$1;
    public ImageRequest L$2;
    public Object L$3;
    public Options L$4;
    public EventListener L$5;
    public int I$0;
    public int label;
    public Object result;
    public final DownloadListener outer;

    public CacheContinuation(DownloadListener loader, Continuation continuation) {
        super(continuation);
        this.outer = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the low bits of label intact; cache is then re-entered with
        // null for every argument except this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.cache(null, null, null, null, null, this);
    }
}

/*
 * Holds the suspended state of the static DownloadListener.load. Seven L$ slots and I$0 keep
 * values across a suspension, and label marks where to resume.
 */
package app.loader2;

import coil.request.ImageRequest;
import coil.ComponentRegistry;
import coil.EventListener;
import coil.request.Options;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    public DownloadListener L$0;
    public ImageRequest L$1;
    public ComponentRegistry L$2;
    public ImageRequest L$3;
    public Object L$4;
    public Options L$5;
    public EventListener L$6;
    public int I$0;
    public int label;
    public Object result;
    public final DownloadListener outer;

    public LoaderContinuation(DownloadListener loader, Continuation continuation) {
        super(continuation);
        this.outer = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        // load is static, so outer goes in as its first argument and null fills every other
        // argument except this object.
        return DownloadListener.load(this.outer, null, null, null, null, null, null, this);
    }
}

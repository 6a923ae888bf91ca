package app.loader2;

import app.core.LoadRequest;
import app.pipeline.LoadComponents;
import app.pipeline.LoadEvents;
import app.request.DeferredBindRunnable;
import app.request.VideoPlayListener;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended call to DownloadListener.load; the L$ and I$ fields hold its locals
 * across suspension points.
 */
public final class LoaderContinuation extends ContinuationImpl {
    public DownloadListener L$0;
    public LoadRequest L$1;
    public LoadComponents L$2;
    public VideoPlayListener L$3;
    public Object L$4;
    public DeferredBindRunnable L$5;
    public LoadEvents L$6;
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
        // Setting the sign bit marks that this continuation is resuming, so load reads its state
        // here instead of making a fresh one.
        this.label |= Integer.MIN_VALUE;
        // The null arguments are placeholders; on resume load takes its values from the saved
        // fields.
        return DownloadListener.load(this.outer, null, null, null, null, null, null, this);
    }
}

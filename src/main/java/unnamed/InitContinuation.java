/*
 * Continuation that re-enters AdInitializer.resumeInit with host and itself each time it is
 * resumed, keeping the latest result and a label between resumptions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation لاستدعاء AdInitializer.resumeInit المعلّق
public final class InitContinuation extends ContinuationImpl {
    public AdInitializer savedInitializer;
    public Object result;
    public int label;
    public final AdInitializer host;

    public InitContinuation(AdInitializer adInitializer, Continuation continuation) {
        super(continuation);
        this.host = adInitializer;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit, e.g. label 1 becomes 0x80000001, the usual Kotlin flag for a
        // continuation being resumed rather than freshly passed in.
        this.label = Integer.MIN_VALUE | this.label;
        return AdInitializer.resumeInit(this.host, null, this);
    }
}

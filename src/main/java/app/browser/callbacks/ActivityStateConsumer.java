/*
 * Accepts any value and does nothing with it. invoke builds a fresh instance through create, which
 * drops the argument, and invokeSuspend returns Unit after checking that it was not resumed with a
 * failure.
 */
package app.browser.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ActivityStateConsumer extends SuspendLambda implements Function2 {
    public ActivityStateConsumer(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivityStateConsumer(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ActivityStateConsumer) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On the invoke path the argument is Unit, so throwOnFailure has nothing to rethrow.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}

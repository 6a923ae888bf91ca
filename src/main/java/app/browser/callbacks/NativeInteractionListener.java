/*
 * Takes any value and ignores it. create builds a fresh instance without keeping the argument, and
 * invokeSuspend returns Unit once throwOnFailure confirms it was not resumed with a failure.
 * Nothing beyond completion happens.
 */
package app.browser.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NativeInteractionListener extends SuspendLambda implements Function2<Object, Object, Object> {
    public NativeInteractionListener(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NativeInteractionListener(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NativeInteractionListener) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}

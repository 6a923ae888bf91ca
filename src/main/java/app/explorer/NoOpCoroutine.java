/*
 * A two-argument coroutine body that only rethrows a failed result and otherwise returns Unit.
 * create ignores its first argument, and invoke builds a new instance from the continuation alone,
 * so neither argument changes the outcome.
 */
package app.explorer;

public final class NoOpCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public NoOpCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        new NoOpCoroutine((kotlin.coroutines.Continuation) obj2).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object completion, kotlin.coroutines.Continuation obj) {
        // The receiver passed as completion is dropped; only the continuation is kept.
        return new NoOpCoroutine(obj);
    }
}

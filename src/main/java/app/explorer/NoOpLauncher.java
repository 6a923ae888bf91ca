/*
 * Receives a CoroutineScope and launches a NoOpCoroutine child in it, with the default start and
 * no extra context. It returns Unit without waiting for the child. create stores the scope on a
 * fresh instance, and invoke runs that instance at once.
 */
package app.explorer;

public final class NoOpLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;

    public NoOpLauncher(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The NoOpCoroutine is built with a null continuation; launch gets the instance that runs
        // through its create, so the null is never resumed.
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NoOpCoroutine(null));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoOpLauncher noOpLauncher = (NoOpLauncher) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        noOpLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        NoOpLauncher noOpLauncher = new NoOpLauncher(completion);
        noOpLauncher.scope = value;
        return noOpLauncher;
    }
}

/*
 * Suspend lambda that gets its CoroutineScope through create() and starts four independent jobs on
 * the register activity: three flow observers and one result observer. Each is launched as its own
 * child of that scope with default start, and none is awaited, so the body returns Unit at once.
 * Because they share the scope, cancelling it stops all four together.
 */
package app.register.ui;

import com.welveno.android.rocketbrowser.ui.register.RegisterActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartRegisterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;

    public final RegisterActivity activity;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((StartRegisterCoroutine) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The stored create() argument must be a CoroutineScope; any other value fails with
        // ClassCastException on this cast.
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        RegisterActivity registerActivity = this.activity;
        // Launch order fixes only the order the jobs are scheduled. Once started they run
        // concurrently, so no observer may rely on another having collected first.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveRegisterFlowOne(registerActivity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveRegisterFlowTwo(registerActivity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveRegisterFlowThree(registerActivity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveRegisterResult(registerActivity, null));
        return kotlin.Unit.INSTANCE;
    }

    public StartRegisterCoroutine(RegisterActivity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        StartRegisterCoroutine coroutine = new StartRegisterCoroutine(this.activity, completion);
        coroutine.scope = value;
        return (kotlin.coroutines.Continuation) coroutine;
    }
}

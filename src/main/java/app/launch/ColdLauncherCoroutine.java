/*
 * Kotlin suspend lambda that, once invoked in a CoroutineScope, launches LauncherStateCollector
 * for the activity as a child in that same scope and finishes without suspending. create builds a
 * fresh copy bound to the scope, and invoke runs create followed by invokeSuspend.
 */
package app.launch;

import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ColdLauncherCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The receiving CoroutineScope, filled in by create before invokeSuspend reads it.
     */
    public Object scope;

    public ColdLauncherCoroutine(ColdLauncherActivity coldLauncherActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = coldLauncherActivity;
    }

    /**
     * Each call yields a new instance, so one lambda object can be started several times without
     * sharing scope state.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation<?> continuation) {
        ColdLauncherCoroutine coldLauncherCoroutine = new ColdLauncherCoroutine(this.activity, continuation);
        coldLauncherCoroutine.scope = value;
        return coldLauncherCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ColdLauncherCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result rather than a value.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // EmptyCoroutineContext adds nothing, so the child inherits the scope's context and is
        // cancelled along with it.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LauncherStateCollector(this.activity, null));
        return Unit.INSTANCE;
    }

    public final ColdLauncherActivity activity;
}

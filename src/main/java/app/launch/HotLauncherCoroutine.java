/*
 * Kotlin suspend lambda that, when invoked in a CoroutineScope, starts two sibling children there,
 * HotLaunchStateCollector and HotLaunchTimeout, and returns without waiting for either. Both share
 * the scope's context, so they run concurrently and are cancelled together with it. create binds a
 * fresh copy to the scope; invoke chains create and invokeSuspend.
 */
package app.launch;

import com.welveno.android.rocketbrowser.ui.HotLauncherActivity;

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

public final class HotLauncherCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The scope handed in through create; invokeSuspend casts it back.
     */
    public Object scope;

    public HotLauncherCoroutine(HotLauncherActivity hotLauncherActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = hotLauncherActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation<?> continuation) {
        HotLauncherCoroutine hotLauncherCoroutine = new HotLauncherCoroutine(this.activity, continuation);
        hotLauncherCoroutine.scope = value;
        return hotLauncherCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((HotLauncherCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Propagates a failure the coroutine was resumed with before any child is launched.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // CoroutineStart.DEFAULT only schedules each child, so the launch order does not guarantee
        // which one runs first.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HotLaunchStateCollector(this.activity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HotLaunchTimeout(this.activity, null));
        return Unit.INSTANCE;
    }

    public final HotLauncherActivity activity;
}

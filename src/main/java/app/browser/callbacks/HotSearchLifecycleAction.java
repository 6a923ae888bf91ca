/*
 * Starts the hot search fragment's flow collection inside a scope it is given. invoke casts the
 * argument to CoroutineScope, and create stores it in scope on a fresh instance. invokeSuspend
 * then launches a HotSearchFlowCollector in that scope and returns without waiting for it to
 * finish.
 */
package app.browser.callbacks;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment;

public final class HotSearchLifecycleAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final HotSearchV2Fragment this$0;

    public HotSearchLifecycleAction(HotSearchV2Fragment hotSearchV2Fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = hotSearchV2Fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HotSearchLifecycleAction mainAction = new HotSearchLifecycleAction(this.this$0, continuation);
        mainAction.scope = obj;
        return mainAction;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HotSearchLifecycleAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HotSearchV2Fragment hotSearchV2Fragment = this.this$0;
        // The collector is built with a null continuation, because launch supplies the coroutine
        // that drives it.
        HotSearchFlowCollector hotSearchFlowCollector = new HotSearchFlowCollector(hotSearchV2Fragment, null);
        // Launching in the given scope ties the collector to that scope, so cancelling the scope
        // cancels it too. The empty context and default start let it inherit the scope's
        // dispatcher and be scheduled right away.
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, hotSearchFlowCollector);
        return Unit.INSTANCE;
    }
}

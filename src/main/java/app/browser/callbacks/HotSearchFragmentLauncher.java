/*
 * Receives a CoroutineScope and launches one results collector for the hot search fragment in it.
 * invoke stores the scope in a new instance and runs invokeSuspend, which returns as soon as the
 * launch is issued.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.HotSearchFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HotSearchFragmentLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kept as Object until invokeSuspend casts it to CoroutineScope.
     */
    public Object scope;
    public final HotSearchFragment fragment;

    public HotSearchFragmentLauncher(HotSearchFragment hotSearchFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = hotSearchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HotSearchFragmentLauncher hotSearchFragmentLauncher = new HotSearchFragmentLauncher(this.fragment, continuation);
        hotSearchFragmentLauncher.scope = obj;
        return hotSearchFragmentLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HotSearchFragmentLauncher hotSearchFragmentLauncher = new HotSearchFragmentLauncher(this.fragment, (Continuation) obj2);
        // A first argument that is not a CoroutineScope fails at this cast.
        hotSearchFragmentLauncher.scope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        hotSearchFragmentLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The empty context means the collector inherits the scope's dispatcher and job, so it
        // ends when that scope is cancelled; DEFAULT start schedules it at once, and this method
        // does not wait for it.
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HotSearchFragmentResultsCollector(this.fragment, null));
        return Unit.INSTANCE;
    }
}

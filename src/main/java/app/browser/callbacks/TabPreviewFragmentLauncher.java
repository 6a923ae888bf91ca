/*
 * Receives a CoroutineScope and starts two collectors for the tab preview fragment in it. invoke
 * builds a new instance holding the scope and runs invokeSuspend, which issues both launches and
 * returns without waiting. Both children share the scope's job, so cancelling the scope ends both
 * of them.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment;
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

public final class TabPreviewFragmentLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Stored as Object by create and cast to CoroutineScope in invokeSuspend.
     */
    public Object scope;
    public final TabPreviewFragment fragment;

    public TabPreviewFragmentLauncher(TabPreviewFragment tabPreviewFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tabPreviewFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TabPreviewFragmentLauncher tabPreviewFragmentLauncher = new TabPreviewFragmentLauncher(this.fragment, continuation);
        tabPreviewFragmentLauncher.scope = obj;
        return tabPreviewFragmentLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TabPreviewFragmentLauncher tabPreviewFragmentLauncher = new TabPreviewFragmentLauncher(this.fragment, (Continuation) obj2);
        // A first argument that is not a CoroutineScope fails at this cast.
        tabPreviewFragmentLauncher.scope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        tabPreviewFragmentLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        TabPreviewFragment tabPreviewFragment = this.fragment;
        // The empty context lets each child inherit the scope's dispatcher and job, and DEFAULT
        // start schedules it right away. Launch order only sets scheduling order; neither
        // collector waits on the other, and each starts with a null continuation.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TabPreviewTabCollector(tabPreviewFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TabPreviewViewModelCollector(tabPreviewFragment, null));
        // Returns as soon as both launches have been issued.
        return Unit.INSTANCE;
    }
}

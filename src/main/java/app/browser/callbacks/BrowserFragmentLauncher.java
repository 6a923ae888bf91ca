/*
 * Receives a CoroutineScope and starts ten child coroutines in it, each a separate collector built
 * around the same browser fragment. invoke makes a new instance holding the scope and runs
 * invokeSuspend, which only issues the launches and returns, so it never waits for the collectors.
 * All ten children share the scope's job, so cancelling that scope cancels them together.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;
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

public final class BrowserFragmentLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the receiver scope as an Object so create can store it unchecked; it is cast in
     * invokeSuspend.
     */
    public Object scope;
    public final BrowserFragment fragment;

    public BrowserFragmentLauncher(BrowserFragment browserFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = browserFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BrowserFragmentLauncher browserFragmentLauncher = new BrowserFragmentLauncher(this.fragment, continuation);
        browserFragmentLauncher.scope = obj;
        return browserFragmentLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BrowserFragmentLauncher browserFragmentLauncher = new BrowserFragmentLauncher(this.fragment, (Continuation) obj2);
        // This cast fails at once if the first argument is not a CoroutineScope.
        browserFragmentLauncher.scope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        browserFragmentLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BrowserFragment browserFragment = this.fragment;
        // Each launch adds an empty context, so the child inherits the scope's dispatcher and job,
        // and DEFAULT start schedules it right away. Launch order only sets scheduling order;
        // nothing here makes one collector wait for another, and each receives null as its
        // starting continuation.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowserFragmentViewCollector(browserFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowserFragmentCollector(browserFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowserFragmentStateCollector(browserFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FragmentStateCollector(browserFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteStateCollector(browserFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FragmentNavigationCollector(browserFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FragmentOptionsCollector(browserFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowserFragmentFlowCollector(browserFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShortcutEntryCollector(browserFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowserFragmentMenuCollector(browserFragment, null));
        // Returns as soon as all ten launches have been issued, while the collectors keep running
        // in the scope.
        return Unit.INSTANCE;
    }
}

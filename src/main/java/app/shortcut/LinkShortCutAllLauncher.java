/*
 * Launches LinkShortCutAllCollectSuspend for the all-categories fragment as a child coroutine of
 * the scope passed to invoke. create makes a new instance with the same fragment and records the
 * scope, and invokeSuspend performs the launch and returns Unit without suspending. One child is
 * started per invoke call.
 */
package app.shortcut;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutAllFragment;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LinkShortCutAllLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * Set by create from invoke's first argument; invokeSuspend casts it to CoroutineScope.
         */
        public Object scope;
        public final LinkShortCutAllFragment fragment;

    @Override
    public final Object invoke(final Object obj, final Object obj2e) {
        final LinkShortCutAllLauncher linkShortCutAllCollectSuspend = (LinkShortCutAllLauncher) create((CoroutineScope) obj, (Continuation) obj2e);
        Unit result = Unit.INSTANCE;
        linkShortCutAllCollectSuspend.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // With EmptyCoroutineContext and CoroutineStart.DEFAULT, the child runs in the scope's own
        // context, starts at once, and is cancelled along with the scope.
        BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LinkShortCutAllCollectSuspend(this.fragment, null));
        return Unit.INSTANCE;
    }

    public LinkShortCutAllLauncher(final LinkShortCutAllFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final LinkShortCutAllLauncher linkShortCutAllCollectSuspend = new LinkShortCutAllLauncher(this.fragment, continuation);
        linkShortCutAllCollectSuspend.scope = o;
        return linkShortCutAllCollectSuspend;
    }
}

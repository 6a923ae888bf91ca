/*
 * Starts LinkShortCutCollectSuspend for a link-shortcut fragment as a child coroutine in the scope
 * given to invoke. create produces a fresh instance holding the same fragment and the scope, and
 * invokeSuspend launches and returns Unit straight away. Each invoke call adds one child to the
 * scope.
 */
package app.shortcut;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutFragment;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LinkShortCutLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * Written only in create, from invoke's first argument, and read as the CoroutineScope to
         * launch in.
         */
        public Object scope;
        public final LinkShortCutFragment fragment;

    @Override
    public final Object invoke(final Object obj, final Object obj2e) {
        final LinkShortCutLauncher linkShortCutCollectSuspend = (LinkShortCutLauncher) create((CoroutineScope) obj, (Continuation) obj2e);
        Unit result = Unit.INSTANCE;
        linkShortCutCollectSuspend.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // No extra context is added, so the child shares the scope's dispatcher and job and is
        // cancelled with it. It is scheduled immediately under the default start mode.
        BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LinkShortCutCollectSuspend(this.fragment, null));
        return Unit.INSTANCE;
    }

    public LinkShortCutLauncher(final LinkShortCutFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final LinkShortCutLauncher linkShortCutCollectSuspend = new LinkShortCutLauncher(this.fragment, continuation);
        linkShortCutCollectSuspend.scope = o;
        return linkShortCutCollectSuspend;
    }
}

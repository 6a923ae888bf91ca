/*
 * Launches a HistoryCollectBlock for the new-links fragment as a child coroutine of the scope
 * passed to invoke. create copies the fragment into a new instance and stores the scope, and
 * invokeSuspend starts the child and returns Unit without waiting for it. Each invoke call
 * therefore starts one child.
 */
package app.shortcut;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LinkShortCutNewLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from invoke's first argument and cast to CoroutineScope in invokeSuspend.
     */
    public Object scope;
    public final LinkShortCutNewFragment fragment;

    @Override
    public final Object invoke(final Object obj, final Object obj2e) {
        final LinkShortCutNewLauncher linkShortCutNewCollectSuspend = (LinkShortCutNewLauncher) create((CoroutineScope) obj, (Continuation) obj2e);
        Unit result = Unit.INSTANCE;
        linkShortCutNewCollectSuspend.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // EmptyCoroutineContext keeps the scope's context and job for the child, so scope
        // cancellation ends it too; CoroutineStart.DEFAULT schedules it at once.
        BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HistoryCollectBlock(this.fragment, null));
        return Unit.INSTANCE;
    }

    public LinkShortCutNewLauncher(final LinkShortCutNewFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final LinkShortCutNewLauncher linkShortCutNewCollectSuspend = new LinkShortCutNewLauncher(this.fragment, continuation);
        linkShortCutNewCollectSuspend.scope = obj;
        return linkShortCutNewCollectSuspend;
    }
}

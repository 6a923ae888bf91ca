package app.shortcut;

import a7.CoroutineSingletons;
import b7.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment;
import f5.ResultKt;
import i7.Function2;
import s7.BuildersKt;
import s7.CoroutineScope;
import v6.Unit;
import z6.Continuation;

/**
 * Coroutine body that starts one child coroutine in the scope it receives, handing it the fragment
 * so that child can collect data for the new-link screen.
 */
public final class LinkShortCutNewLauncher extends SuspendLambda implements Function2 {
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
        // The child is launched and not awaited, so this body returns at once while collection
        // goes on inside the receiving scope.
        BuildersKt.q0((CoroutineScope) this.scope, null, 0, new HistoryCollectBlock(this.fragment, null), 3);
        return Unit.INSTANCE;
    }

    public LinkShortCutNewLauncher(final LinkShortCutNewFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // Each run gets its own instance, so the scope stored here is never shared between two
        // invocations.
        final LinkShortCutNewLauncher linkShortCutNewCollectSuspend = new LinkShortCutNewLauncher(this.fragment, continuation);
        linkShortCutNewCollectSuspend.scope = obj;
        return linkShortCutNewCollectSuspend;
    }
}

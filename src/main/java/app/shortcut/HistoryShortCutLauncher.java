package app.shortcut;

import a7.CoroutineSingletons;
import b7.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment;
import f5.ResultKt;
import i7.Function2;
import s7.BuildersKt;
import s7.CoroutineScope;
import v6.Unit;
import z6.Continuation;

/**
 * Coroutine body that starts the history collector as a child of the given scope and returns
 * without waiting for it.
 */
public final class HistoryShortCutLauncher extends SuspendLambda implements Function2 {
        public Object scope;
        public final HistoryShortCutFragment fragment;

    @Override
    public final Object invoke(final Object obj, final Object obj2e) {
        final HistoryShortCutLauncher historyShortCutCollectSuspend = (HistoryShortCutLauncher) create((CoroutineScope) obj, (Continuation) obj2e);
        Unit result = Unit.INSTANCE;
        historyShortCutCollectSuspend.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Collection runs in the receiving scope, so cancelling that scope also stops the history
        // updates.
        BuildersKt.q0((CoroutineScope) this.scope, null, 0, new HistoryFlowCollector(this.fragment, null), 3);
        return Unit.INSTANCE;
    }

    public HistoryShortCutLauncher(final HistoryShortCutFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // A new instance for each call holds its own scope reference.
        final HistoryShortCutLauncher historyShortCutCollectSuspend = new HistoryShortCutLauncher(this.fragment, continuation);
        historyShortCutCollectSuspend.scope = o;
        return historyShortCutCollectSuspend;
    }
}

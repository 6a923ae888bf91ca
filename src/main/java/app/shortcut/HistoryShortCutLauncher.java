/*
 * Launches a HistoryFlowCollector for the history fragment as a child coroutine of the scope
 * passed to invoke. create copies the fragment into a fresh instance and stores the scope, and
 * invokeSuspend does the launch and returns Unit without waiting. Each invoke call therefore
 * starts one more child in the given scope.
 */
package app.shortcut;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HistoryShortCutLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * Filled by create with invoke's first argument and cast back to CoroutineScope in
         * invokeSuspend.
         */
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
        // With EmptyCoroutineContext the child keeps the scope's own context and job, so it ends
        // when the scope is cancelled. CoroutineStart.DEFAULT schedules it right away.
        BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HistoryFlowCollector(this.fragment, null));
        return Unit.INSTANCE;
    }

    public HistoryShortCutLauncher(final HistoryShortCutFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final HistoryShortCutLauncher historyShortCutCollectSuspend = new HistoryShortCutLauncher(this.fragment, continuation);
        historyShortCutCollectSuspend.scope = o;
        return historyShortCutCollectSuspend;
    }
}

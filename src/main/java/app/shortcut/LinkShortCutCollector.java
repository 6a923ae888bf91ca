/*
 * Feeds repository Results into a link-shortcut fragment's ListAdapter. A success submits its data
 * as the new list, an error shows its message through CurrentProcess.showMessage, and any other
 * kind of Result is ignored. invoke creates a fresh instance per Result via create, which stores
 * it in result, and runs invokeSuspend at once.
 */
package app.shortcut;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welveno.android.repository.network.Result;
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutFragment;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import util.CurrentProcess;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class LinkShortCutCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Result handed to create for this one run.
     */
    public Object result;
    public final LinkShortCutFragment fragment;

    @Override
    public final Object invoke(final Object obj, final Object obj2e) {
        final LinkShortCutCollector linkShortCutCollectSuspend = (LinkShortCutCollector) create((Result) obj, (Continuation) obj2e);
        Unit result = Unit.INSTANCE;
        linkShortCutCollectSuspend.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final Result result1 = (Result) this.result;
        if (result1 instanceof Result.Success) {
            final ListAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                // The success data is cast to a List and submitted unfiltered; ListAdapter diffs
                // it against the current rows.
                adapter.submitList((List) ((Result.Success) result1).getData());
                return Unit.INSTANCE;
            }
            // Only when adapter is still null: Kotlin's uninitialized-property exception naming
            // adapter is thrown.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        if (result1 instanceof Result.Error) {
            // The adapter keeps its last list on error; only the message is shown.
            CurrentProcess.showMessage(this.fragment, ((Result.Error)result1).getError().getErrorMessage());
        }
        return Unit.INSTANCE;
    }

    public LinkShortCutCollector(final LinkShortCutFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final LinkShortCutCollector linkShortCutCollectSuspend = new LinkShortCutCollector(this.fragment, continuation);
        linkShortCutCollectSuspend.result = obj;
        return linkShortCutCollectSuspend;
    }
}

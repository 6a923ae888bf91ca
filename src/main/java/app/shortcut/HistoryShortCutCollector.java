/*
 * Hands each list it receives to the history fragment's ListAdapter. invoke turns its arguments
 * into a List and a Continuation, uses create to make a new instance carrying that list in items,
 * and runs invokeSuspend on it at once, which submits the list. The fragment's adapter field is
 * the only state shared, and it must be set before any list comes in.
 */
package app.shortcut;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class HistoryShortCutCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set once by create; every call to invoke works on its own instance and its own list.
     */
    public Object items;
    public final HistoryShortCutFragment fragment;

    @Override
    public final Object invoke(final Object obj, final Object obj2e) {
        // The list is submitted inside this call, since invokeSuspend runs to completion here and
        // Unit is returned.
        final HistoryShortCutCollector historyShortCutCollectSuspend = (HistoryShortCutCollector) create((List) obj, (Continuation) obj2e);
        Unit result = Unit.INSTANCE;
        historyShortCutCollectSuspend.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final List it = (List) this.items;
        final ListAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            // ListAdapter compares the list with the one it shows and updates only the differing
            // rows; an empty list leaves no rows.
            adapter.submitList((List) it);
            return Unit.INSTANCE;
        }
        // Only hit while adapter is null. Kotlin's uninitialized-property exception naming adapter
        // is thrown, so the list is never quietly lost.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public HistoryShortCutCollector(final HistoryShortCutFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final HistoryShortCutCollector historyShortCutCollectSuspend = new HistoryShortCutCollector(this.fragment, continuation);
        historyShortCutCollectSuspend.items = obj;
        return historyShortCutCollectSuspend;
    }
}

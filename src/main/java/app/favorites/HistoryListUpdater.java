/*
 * Applies each emitted list of history entries to a HistoryFragment. The empty-state layout is
 * shown exactly when the list is empty, the fragment's items field is replaced with the list, and
 * the list is submitted to the fragment's ListAdapter. invoke makes a new copy holding the list
 * via create and runs it once; no step suspends. Binding and adapter are late-init on the fragment
 * and must be set before the first list arrives.
 */
package app.favorites;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;

import com.welveno.android.rocketbrowser.databinding.FragmentHistoryBinding;
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import androidx.core.view.ViewKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class HistoryListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * List from create, read once. This code hands the same instance to the fragment and the
     * adapter without copying it.
     */
    public Object items;
    public final HistoryFragment fragment;

    public HistoryListUpdater(HistoryFragment historyFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = historyFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HistoryListUpdater historyListUpdater = new HistoryListUpdater(this.fragment, continuation);
        historyListUpdater.items = value;
        return historyListUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        Continuation continuation = (Continuation) obj2;
        HistoryListUpdater historyListUpdater = (HistoryListUpdater) create(list, continuation);
        Unit unit = Unit.INSTANCE;
        historyListUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        List list = (List) this.items;
        HistoryFragment historyFragment = this.fragment;
        FragmentHistoryBinding fragmentHistoryBinding = historyFragment.binding;
        if (fragmentHistoryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = fragmentHistoryBinding.emptyView.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        // Zero entries shows the empty layout, and one or more hides it. The list is submitted
        // either way, so an emptied history clears the rows.
        ViewKt.setVisible(constraintLayout, list.isEmpty());
        // Set before submitList, so fragment code sees the new list even while ListAdapter diffs
        // against the old one off the main thread.
        historyFragment.items = list;
        ListAdapter listAdapter = historyFragment.adapter;
        if (listAdapter != null) {
            listAdapter.submitList(list);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}

/*
 * Backs the bookmark list in the same way as the history view model. Each dataState value restarts
 * the query through transformLatest, results are shared as stateFlow (an empty list until
 * collected), and selectionState flips between normal and selection modes. Here every row is a
 * Bookmark, so ids and items come straight from the list. The field initializers run in textual
 * order, so dataState must exist before stateFlow is built, and stateFlow before idsFlow.
 */
package com.welveno.android.rocketbrowser.ui.favorites.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import org.koin.core.context.GlobalContext;

import model.Bookmark;

import app.prefs.IndexedFlow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import medialist.KoinServiceProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.browser.coroutine.ViewModelQueryLambda;

import kotlin.collections.CollectionsKt;

import state.NormalMode;
import state.SelectionMode;
import state.ViewState;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.EmptyList;

public final class FavoritesViewModel extends ViewModel
        implements KoinComponent {

    /**
     * Resolved from Koin on first read; synchronized initialization makes concurrent first reads
     * share one instance.
     */
    public final Lazy koinDelegate =
            kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinServiceProvider(this, 3));

    public final MutableStateFlow selectionState =
            StateFlowKt.MutableStateFlow(NormalMode.INSTANCE);

    public final MutableStateFlow dataState =
            StateFlowKt.MutableStateFlow(null);

    /**
     * Stays active for 5 s after the last collector leaves, and the last list is kept rather than
     * being reset to empty.
     */
    public final StateFlow stateFlow =
            FlowKt.stateIn(
                    FlowKt.transformLatest(
                            dataState,
                            new ViewModelQueryLambda(8, this, null)
                    ),
                    ViewModelKt.getViewModelScope(this),
                    SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                    EmptyList.INSTANCE
            );

    /**
     * Wraps stateFlow rather than the raw query, so its collectors share the one running query.
     */
    public final IndexedFlow idsFlow =
            new IndexedFlow(stateFlow, 25);

    public final HashSet selectedIds = new HashSet();

    public final Set collectIds() {
        Iterable iterable = (Iterable) stateFlow.getValue();
        Iterable<Bookmark> allBookmarks = iterable;
        // Presized to the bookmark count; duplicate ids collapse in the returned set, so ids [2,
        // 5, 2] give {2, 5}.
        ArrayList<Integer> idList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Bookmark fav : allBookmarks) {
            idList.add(fav.id);
        }
        return CollectionsKt.toSet((Iterable) idList);
    }

    /**
     * Flips between the two modes with a compare-and-set retry, so concurrent toggles are not
     * lost.
     */
    public final void toggleState() {
        do {
            Object currentState = selectionState.getValue();
            ViewState viewState = (ViewState) currentState;
            Object nextState =
                    kotlin.jvm.internal.Intrinsics.areEqual(viewState, SelectionMode.INSTANCE)
                            ? NormalMode.INSTANCE
                            : SelectionMode.INSTANCE;
            if (selectionState.compareAndSet(currentState, nextState)) {
                break;
            }
        } while (true);
    }

    @Override
    public final Koin getKoin() {
        // Needs Koin to have been started before koinDelegate is first read.
        return GlobalContext.INSTANCE.get();
    }

    /** The bookmarks listed now (every row can be selected). */
    public final java.util.List getItems() {
        // Returns stateFlow's current value as it is; before the first collection this is the
        // initial empty list.
        return (java.util.List) stateFlow.getValue();
    }
}

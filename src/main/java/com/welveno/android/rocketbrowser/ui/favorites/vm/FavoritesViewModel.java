package com.welveno.android.rocketbrowser.ui.favorites.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import b9.Koin;

import c9.KoinComponent;

import entity.Bookmark;

import app.prefs.IndexedFlow;

import g5.k_2;
import g5.n_2;

import medialist.KoinServiceProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.browser.coroutine.ViewModelQueryLambda;

import text.search.f;

import state.NormalMode;
import state.SelectionMode;
import state.ViewState;

import v6.Lazy;
import v6.LazyThreadSafetyMode;

import v7.e1_2;
import v7.v1_2;
import v7.w1_2;

import w6.w_2;
import w6.y_2;

public final class FavoritesViewModel extends ViewModel
        implements KoinComponent {

    /**
     * Resolved lazily, with locking, the first time it is used.
     */
    public final Lazy koinDelegate =
            x4.a_2.I(LazyThreadSafetyMode.SYNCHRONIZED, new KoinServiceProvider(this, 4));

    public final v1_2 selectionState =
            w1_2.a(NormalMode.INSTANCE);

    public final v1_2 dataState =
            w1_2.a(null);

    /**
     * The query re-runs each time dataState changes. The result stays shared for 5000 ms after the
     * last collector stops.
     */
    public final e1_2 stateFlow =
            n_2.J(
                    n_2.K(
                            dataState,
                            new ViewModelQueryLambda(8, this, null)
                    ),
                    ViewModelKt.getViewModelScope(this),
                    k_2.n(5000L, 2),
                    y_2.a_5
            );

    public final IndexedFlow idsFlow =
            new IndexedFlow(stateFlow, 25);

    public final HashSet selectedIds = new HashSet();

    /**
     * Every bookmark in the current list is included. An empty list gives an empty set, and
     * duplicate ids collapse to one.
     */
    public final Set collectIds() {
        Iterable iterable = (Iterable) stateFlow.getValue();
        Iterable<Bookmark> allBookmarks = iterable;
        ArrayList<Integer> idList = new ArrayList(f.d0(iterable));
        for (Bookmark fav : allBookmarks) {
            idList.add(fav.id);
        }
        return w_2.Q0((Iterable) idList);
    }

    /**
     * This loops until the compare-and-set succeeds, so one call always moves NormalMode to
     * SelectionMode or back exactly once, even when called from several threads at the same time.
     */
    public final void toggleState() {
        do {
            Object currentState = selectionState.getValue();
            ViewState viewState = (ViewState) currentState;
            Object nextState =
                    x4.a_2.b(viewState, SelectionMode.INSTANCE)
                            ? NormalMode.INSTANCE
                            : SelectionMode.INSTANCE;
            if (selectionState.h(currentState, nextState)) {
                break;
            }
        } while (true);
    }

    @Override
    public final Koin getKoin() {
        return n_2.A();
    }
}

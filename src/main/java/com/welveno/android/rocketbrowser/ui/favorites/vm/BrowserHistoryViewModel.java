/*
 * Backs the browsing-history screen. dataState holds the current query, and each new value
 * restarts the query through transformLatest, cancelling one that is still running. Results are
 * shared as stateFlow, a list that starts empty and mixes selectable visited-page rows with other
 * row types. collectIds and getItems read its current value synchronously, so they see an empty
 * list until something has collected it. selectionState flips between normal and selection modes
 * with a compare-and-set loop, and selectedIds is a mutable set filled by callers.
 */
package com.welveno.android.rocketbrowser.ui.favorites.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import app.prefs.IndexedFlow;

import kotlinx.coroutines.flow.SharingStarted;

import medialist.KoinServiceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.browser.coroutine.ViewModelQueryLambda;

import state.BrowserHistoryEmitJob;
import state.FavoritesActivityClearJob;
import state.NormalMode;
import state.SelectionMode;
import state.ViewState;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.Flow;

/**
 * 浏览历史页面 ViewModel
 * <p>
 * 管理两种状态：
 *  - [selectionState]：当前页面处于普通模式 / 多选模式
 *  - [dataState]：当前的数据查询条件
 */
public final class BrowserHistoryViewModel extends ViewModel
        implements KoinComponent {

    /**
     * Resolved from Koin through getKoin on first read; synchronized initialization makes
     * concurrent first reads share one instance.
     */
    public final Lazy koinDelegate =
            kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinServiceProvider(this, 4));

    // 页面选择状态：普通模式 / 编辑模式（多选）
    public final MutableStateFlow selectionState =
            StateFlowKt.MutableStateFlow(NormalMode.INSTANCE);

    // 页面数据状态，初始为 null
    public final MutableStateFlow dataState =
            StateFlowKt.MutableStateFlow(null);

    public final StateFlow stateFlow;

    public final IndexedFlow idsFlow;

    public final HashSet selectedIds;

    public BrowserHistoryViewModel() {
        // 核心数据流：dataState 变化时重新查询列表数据
        Flow latestFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(dataState, new ViewModelQueryLambda(7, this, null));
        // WhileSubscribed(5000) keeps the query running for 5 s after the last collector leaves,
        // so a brief gap such as a rotation does not restart it; the Long.MAX_VALUE replay expiry
        // means the last list is never reset to the initial empty one.
        stateFlow = kotlinx.coroutines.flow.FlowKt.stateIn(
                new IndexedFlow(latestFlow, 23),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                EmptyList.INSTANCE
        );
        // Built on latestFlow rather than stateFlow, so each collector of idsFlow runs its own
        // upstream query instead of sharing stateFlow's.
        idsFlow = new IndexedFlow(latestFlow, 24);
        selectedIds = new HashSet();
    }

    public final Set collectIds() {
        // Row types other than FavoritesActivityClearJob yield a null id and are skipped; for
        // example [header, page id 4, page id 9] gives {4, 9}.
        Iterable iterable = (Iterable) stateFlow.getValue();
        Collection idList = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            BrowserHistoryEmitJob item = (BrowserHistoryEmitJob) iterator.next();
            Integer id = item instanceof FavoritesActivityClearJob
                    ? ((FavoritesActivityClearJob) item).item.id
                    : null;
            if (id != null) {
                idList.add(id);
            }
        }
        return CollectionsKt.toSet((Iterable) idList);
    }

    /**
     * compareAndSet fails if another thread changed the state between the read and the write, and
     * the loop then retries, so two concurrent toggles give two flips and neither is lost.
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
        // GlobalContext.get() only works once Koin has been started, which must happen before
        // koinDelegate is first read.
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    /** The visited-page rows listed now, without the day headers (only they can be selected). */
    public final java.util.List getItems() {
        // Builds a new list on each call, keeping stateFlow's order.
        ArrayList items = new ArrayList();
        for (Object row : (Iterable) stateFlow.getValue()) {
            if (row instanceof FavoritesActivityClearJob) {
                items.add(row);
            }
        }
        return items;
    }
}

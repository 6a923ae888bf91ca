/*
 * Exposes the short_cut_entry table as a StateFlow that Room queries again whenever the table
 * changes, wrapped in IndexedFlow and shared with WhileSubscribed(5000). The constructor also
 * launches RefreshShortCutEntries on the view-model scope, running alongside the building of that
 * flow.
 */
package com.welveno.android.rocketbrowser.ui.browser.viewmodel;

import app.browser.store.KoinDependencyProvider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import org.koin.core.context.GlobalContext;

import app.browser.coroutine.RefreshShortCutEntries;

import app.prefs.IndexedFlow;

import app.search.store.QueryCallable;
import app.search.store.ShortCutDao;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.collections.EmptyList;

import kotlin.LazyKt;

import app.shortcut2.ShortCutRepository;

public final class ShortCutEntryViewModel extends ViewModel implements KoinComponent {
    /**
     * Resolved once, on first use; the constructor reads it, so the repository is fetched when the
     * view model is created.
     */
    public final Lazy koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 24));
    public final StateFlow shortCutEntries;

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public ShortCutEntryViewModel() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshShortCutEntries(ShortCutEntryViewModel.this, null));
        ShortCutDao shortCutDao = ((ShortCutRepository) koinLazy.getValue()).getShortCutDao();
        // A null DAO throws NullPointerException here, before the query is acquired.
        shortCutDao.getClass();
        RoomSQLiteQuery spec = RoomSQLiteQuery.acquire("select * from short_cut_entry", 0);
        // The query has no bind arguments, and the flow emits a fresh result each time Room
        // invalidates the short_cut_entry table.
        Flow shortcut = CoroutinesRoom.createFlow(shortCutDao.database, false, new String[]{"short_cut_entry"}, new QueryCallable(shortCutDao, spec, 1));

        // Readers see an empty list until the first query result. The cached list stays after
        // subscribers leave, because replay never expires.
        StateFlow shortcutList = FlowKt.stateIn(new IndexedFlow(shortcut, 15), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        shortCutEntries = shortcutList;
    }

    public final ShortCutRepository getShortCutRepository() {
        return (ShortCutRepository) koinLazy.getValue();
    }
}

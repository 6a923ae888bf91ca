package com.welveno.android.rocketbrowser.ui.browser.viewmodel;

import app.browser.store.KoinDependencyProvider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import b9.Koin;

import c9.KoinScopeHolder;

import g5.DateConverter;
import g5.ExplorerRootResolver;

import app.browser.coroutine.RefreshShortCutEntries;

import app.prefs.IndexedFlow;

import app.search.store.QueryCallable;
import app.search.store.ShortCutDao;

import s7.BuildersKt;

import v6.LazyMode;
import v6.LazyValue;

import v7.ResultStream;
import v7.SharedFlow;

import w6.EmptyList;

import x4.Intrinsics;

import app.shortcut2.ShortCutRepository;

/**
 * Publishes all shortcut entries from the short_cut_entry table as a shared list.
 */
public final class ShortCutEntryViewModel extends ViewModel implements KoinScopeHolder {
    public final LazyValue koinLazy = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 24));
    public final SharedFlow shortCutEntries;

    @Override
    public final Koin getKoin() {
        return ExplorerRootResolver.koin();
    }

    public ShortCutEntryViewModel() {
        // The refresh is launched before the flow is built; the Room flow picks up its writes
        // because it re-queries on table changes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new RefreshShortCutEntries(ShortCutEntryViewModel.this, null), 3);
        ShortCutDao shortCutDao = ((ShortCutRepository) koinLazy.getValue()).getShortCutDao();
        shortCutDao.getClass();
        RoomSQLiteQuery spec = RoomSQLiteQuery.acquire("select * from short_cut_entry", 0);
        ResultStream shortcut = CoroutinesRoom.createFlow(shortCutDao.database, false, new String[]{"short_cut_entry"}, new QueryCallable(shortCutDao, spec, 1));

        // Starts as an empty list and stops the query 5000 ms after the last subscriber leaves.
        SharedFlow shortcutList = ExplorerRootResolver.stateIn(new IndexedFlow(shortcut, 15), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), EmptyList.INSTANCE);
        shortCutEntries = shortcutList;
    }
}

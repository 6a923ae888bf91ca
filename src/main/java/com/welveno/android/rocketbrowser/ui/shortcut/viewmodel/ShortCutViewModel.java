package com.welveno.android.rocketbrowser.ui.shortcut.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import b9.Koin;

import c9.KoinComponent;

import com.welveno.android.repository.network.Result;

import f3.FetchFunction;
import f3.MappedFlow;

import g5.DateConverter;
import g5.ExplorerRootResolver;

import s7.m0_2;

import medialist.KoinServiceProvider;

import v6.Lazy;
import v6.LazyThreadSafetyMode;

import v7.MutableStateFlow;
import v7.StateFlow;
import v7.StateFlowKt;

import w6.y_2;

import x4.Intrinsics;

import app.shortcut2.ShortCutRepository;

/**
 * Exposes shortcuts, paged link items and search results as StateFlows scoped to the ViewModel.
 * Repositories are resolved lazily through Koin.
 */
public final class ShortCutViewModel extends ViewModel implements KoinComponent {
    public final Lazy shortCutRepository$delegate;
    public final Lazy categoryRepository$delegate;
    public final Lazy searchRepository$delegate;
    public final StateFlow shortCuts;
    public final MutableStateFlow pageTrigger;
    public final StateFlow linkItems;
    public final MutableStateFlow searchTrigger;
    public final StateFlow searchResults;

    public final ShortCutRepository getShortCutRepository() {
        return (ShortCutRepository) this.shortCutRepository$delegate.getValue();
    }

    public ShortCutViewModel() {
        // SYNCHRONIZED makes each repository lookup happen once, even if first touched from
        // several threads.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.shortCutRepository$delegate = Intrinsics.lazy(lazyMode, new KoinServiceProvider(this, 11));
        this.categoryRepository$delegate = Intrinsics.lazy(lazyMode, new KoinServiceProvider(this, 12));
        this.searchRepository$delegate = Intrinsics.lazy(lazyMode, new KoinServiceProvider(this, 13));
        // The upstream flow stays active for 5000 ms after the last subscriber leaves, so a quick
        // configuration change does not restart it. Until the first emission, it starts as
        // Loading.
        this.shortCuts = ExplorerRootResolver.stateIn(this.getShortCutRepository().shortCutsFlow(),
                ViewModelKt.getViewModelScope(this),
                DateConverter.whileSubscribed(5000L, 2),
                new Result.Loading<>(null, 1, null));
        // This collects the same flow a second time, independent of subscribers, for as long as
        // the collection runs.
        ExplorerRootResolver.collectIn(this.getShortCutRepository().shortCutsFlow(), m0_2.b);
        // Both the page trigger and the search trigger start at 0, so each loads once as soon as
        // it is first collected.
        Integer initialIndex = 0;
        this.pageTrigger = StateFlowKt.MutableStateFlow(initialIndex);
        // Each new page value restarts loading of the link items
        w7.n_2 pageFlow = ExplorerRootResolver.flatMapLatest(this.pageTrigger, new FetchFunction(0, this, null));
        MappedFlow mappedPageFlow = new MappedFlow(pageFlow, this, 0);
        y_2 emptyList = y_2.a_5;
        // Holds an empty list until the first page is mapped.
        this.linkItems = ExplorerRootResolver.stateIn(mappedPageFlow, ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed(5000L, 2), emptyList);
        this.searchTrigger = StateFlowKt.MutableStateFlow(initialIndex);
        // With flatMapLatest, a new search trigger value cancels any search still running, so only
        // the latest query's results are published.
        w7.n_2 searchFlow = ExplorerRootResolver.flatMapLatest(this.searchTrigger, new FetchFunction(1, this, null));
        this.searchResults = ExplorerRootResolver.stateIn(
                new MappedFlow(searchFlow, this, 1),
                ViewModelKt.getViewModelScope(this),
                DateConverter.whileSubscribed(5000L, 2),
                emptyList);
    }

    @Override
    public final Koin getKoin() {
        return ExplorerRootResolver.globalKoin();
    }

}

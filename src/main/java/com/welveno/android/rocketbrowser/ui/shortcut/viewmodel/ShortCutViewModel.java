/*
 * Holds three StateFlows for the shortcut screen: the categorized shortcuts from the repository,
 * link items driven by pageTrigger, and search results driven by searchTrigger. Repositories are
 * resolved from Koin's global context through lazy delegates. Each flow is shared in the
 * viewModelScope while someone collects it, and it keeps upstream work alive for five seconds
 * after the last collector leaves.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import com.welveno.android.repository.network.Result;

import f3.FetchFunction;
import f3.MappedFlow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import org.koin.core.context.GlobalContext;

import kotlinx.coroutines.Dispatchers;

import medialist.KoinServiceProvider;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.EmptyList;

import kotlin.LazyKt;

import app.shortcut2.ShortCutRepository;

public final class ShortCutViewModel extends ViewModel implements KoinComponent {
    /**
     * Lazy delegates resolved from Koin on first access. SYNCHRONIZED mode means concurrent first
     * reads resolve each one only once.
     */
    public final Lazy shortCutRepository$delegate;
    public final Lazy categoryRepository$delegate;
    public final Lazy searchRepository$delegate;
    /**
     * Starts as Loading with no data until the repository emits.
     */
    public final StateFlow<Result<java.util.List<com.welveno.android.repository.uidata.ShortCutUIData>>> shortCuts;
    /**
     * Writing a new value refetches the link items. Because a MutableStateFlow ignores a value
     * equal to its current one, setting the same page again does not refetch.
     */
    public final MutableStateFlow<Integer> pageTrigger;
    public final StateFlow linkItems;
    public final MutableStateFlow<Integer> searchTrigger;
    public final StateFlow searchResults;

    public final ShortCutRepository getShortCutRepository() {
        return (ShortCutRepository) this.shortCutRepository$delegate.getValue();
    }

    public ShortCutViewModel() {
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.shortCutRepository$delegate = LazyKt.lazy(lazyMode, new KoinServiceProvider(this, 11));
        this.categoryRepository$delegate = LazyKt.lazy(lazyMode, new KoinServiceProvider(this, 12));
        this.searchRepository$delegate = LazyKt.lazy(lazyMode, new KoinServiceProvider(this, 13));
        // Reading the repository here resolves it during construction, so Koin must already be
        // started when this ViewModel is created. WhileSubscribed(5000) lets a quick resubscribe,
        // such as after rotation, reuse the running upstream. Long.MAX_VALUE means the last value
        // is never reset to the initial one.
        this.shortCuts = FlowKt.stateIn(this.getShortCutRepository().shortCutsFlow(),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                new Result.Loading<>(null));
        FlowKt.flowOn(this.getShortCutRepository().shortCutsFlow(), Dispatchers.getIO());
        Integer initialIndex = 0;
        this.pageTrigger = StateFlowKt.MutableStateFlow(initialIndex);
        // Each new page value restarts loading of the link items
        kotlinx.coroutines.flow.Flow pageFlow = FlowKt.flatMapLatest(this.pageTrigger, new FetchFunction(0, this, null));
        // flatMapLatest cancels the fetch for an older page as soon as a newer page value arrives.
        MappedFlow mappedPageFlow = new MappedFlow(pageFlow, this, 0);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Collectors see an empty list until the first mapped page result arrives.
        this.linkItems = FlowKt.stateIn(mappedPageFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), emptyList);
        this.searchTrigger = StateFlowKt.MutableStateFlow(initialIndex);
        // As with pages, a new search value cancels the previous search fetch, and repeating the
        // current value triggers nothing.
        kotlinx.coroutines.flow.Flow searchFlow = FlowKt.flatMapLatest(this.searchTrigger, new FetchFunction(1, this, null));
        this.searchResults = FlowKt.stateIn(
                new MappedFlow(searchFlow, this, 1),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                emptyList);
    }

    @Override
    public final Koin getKoin() {
        // All three repository delegates resolve through this global Koin instance, which must be
        // started before any of them is first read.
        return GlobalContext.INSTANCE.get();
    }

}

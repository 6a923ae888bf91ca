/*
 * Exposes a storage summary as a StateFlow. A trigger flow holding 0 is mapped by a query lambda
 * on the IO dispatcher and shared in the view model's scope, starting from StorageSummary.EMPTY.
 * The store the query reads is resolved lazily from the global Koin container that getKoin
 * returns.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.browser.store.KoinDependencyProvider;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.media2.MediaDefaults;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlinx.coroutines.Dispatchers;

import app.browser.coroutine.ViewModelQueryLambda;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import storage.StorageSummary;


public final class FileStatisticsViewModel extends ViewModel implements KoinComponent {
    /**
     * SYNCHRONIZED makes the first getValue resolve the store only once, even if several threads
     * race for it.
     */
    public final Lazy lazyStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 26));
    /**
     * The upstream starts with the first subscriber and stops 5000 ms after the last one leaves,
     * so a brief rotation does not restart the query. Subscribers see EMPTY until the first result
     * arrives.
     */
    public final StateFlow statisticsFlow = FlowKt.stateIn(
            FlowKt.flowOn(FlowKt.transformLatest(StateFlowKt.MutableStateFlow(0), new ViewModelQueryLambda(3, this, null)), Dispatchers.getIO()),
            ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), StorageSummary.EMPTY);

    // Accessor for the lazily injected store.
    public static final MediaDefaults getStore(FileStatisticsViewModel model) {
        return (MediaDefaults) model.lazyStore.getValue();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}

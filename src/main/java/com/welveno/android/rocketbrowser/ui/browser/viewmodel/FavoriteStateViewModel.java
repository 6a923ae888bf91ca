/*
 * Exposes favoriteState, which runs a ViewModelQueryLambda block for each value put into
 * favoriteFlow and cancels the previous run through transformLatest. Koin lookups go through the
 * global context.
 */
package com.welveno.android.rocketbrowser.ui.browser.viewmodel;

import app.browser.store.KoinDependencyProvider;

import androidx.lifecycle.ViewModel;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlinx.coroutines.flow.FlowKt;

import org.koin.core.context.GlobalContext;

import app.browser.coroutine.ViewModelQueryLambda;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.Flow;

import kotlin.LazyKt;

public final class FavoriteStateViewModel extends ViewModel implements KoinComponent {
    public final Lazy koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 23));
    /**
     * Starts as null, so the first collection of favoriteState hands null to the block before any
     * value has been set.
     */
    public final MutableStateFlow favoriteFlow = StateFlowKt.MutableStateFlow(null);
    public final Flow favoriteState = FlowKt.transformLatest(favoriteFlow, new ViewModelQueryLambda(1, FavoriteStateViewModel.this, null));

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}

package com.welveno.android.rocketbrowser.ui.browser.viewmodel;

import app.browser.store.KoinDependencyProvider;

import androidx.lifecycle.ViewModel;

import b9.Koin;

import c9.KoinScopeHolder;

import g5.ExplorerRootResolver;

import app.browser.coroutine.ViewModelQueryLambda;

import v6.LazyMode;
import v6.LazyValue;

import v7.StateFlow;
import v7.StateFlowKt;

import app.fetch.Flow;

import x4.Intrinsics;

/**
 * Exposes favorite state derived from favoriteFlow; the lookup reruns each time favoriteFlow
 * changes.
 */
public final class FavoriteStateViewModel extends ViewModel implements KoinScopeHolder {
    public final LazyValue koinLazy = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 23));
    /**
     * Null until a value is pushed, so collectors must handle a null start.
     */
    public final StateFlow favoriteFlow = StateFlowKt.MutableStateFlow(null);
    /**
     * Built by wrapping favoriteFlow, so favoriteState emits nothing new until favoriteFlow
     * changes.
     */
    public final Flow favoriteState = ExplorerRootResolver.wrapFlow(favoriteFlow, new ViewModelQueryLambda(1, FavoriteStateViewModel.this, null));

    @Override
    public final Koin getKoin() {
        return ExplorerRootResolver.koin();
    }
}

package com.welveno.android.rocketbrowser.ui;

import app.browser.store.KoinDependencyProvider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import b9.KoinContainer;

import c9.KoinScopeHolder;

import g5.ExplorerRootResolver;

import app.launch.LauncherCounterLoop;

import s7.UiHelpers;

import v6.LazyMode;
import v6.LazyValue;

import v7.ValueFlow;
import v7.ValueFlows;

import x4.KotlinRuntime;

/**
 * Launcher view model whose state starts at 0 and is driven by LauncherCounterLoop.
 */
public final class LauncherViewModel extends ViewModel implements KoinScopeHolder {
    /**
     * Created once under a lock on first access.
     */
    public final LazyValue lazyKoin = KotlinRuntime.lazyWithMode(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 14));
    public final ValueFlow state = ValueFlows.of(0);

    public LauncherViewModel() {
        // The loop starts as soon as the view model is built and stops when it is cleared.
        UiHelpers.launchJob(ViewModelKt.getViewModelScope(this), null, 0, new LauncherCounterLoop(this, null), 3);
    }

    @Override
    public final KoinContainer getKoin() {
        return ExplorerRootResolver.koin();
    }
}

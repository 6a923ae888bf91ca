/*
 * Launcher view model that holds an integer state starting at 0 and starts LauncherCounterLoop as
 * soon as it is created. Koin lookups go through the global Koin instance, and its first lazy
 * dependency is resolved under a lock.
 */
package com.welveno.android.rocketbrowser.ui;

import app.browser.store.KoinDependencyProvider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import org.koin.core.context.GlobalContext;

import app.launch.LauncherCounterLoop;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.LazyKt;

public final class LauncherViewModel extends ViewModel implements KoinComponent {
    /**
     * Resolved once, under a lock, on first access.
     */
    public final Lazy lazyKoin = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 14));
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(0);

    public LauncherViewModel() {
        // The loop runs in viewModelScope, so it stops when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LauncherCounterLoop(this, null));
    }

    @Override
    public final Koin getKoin() {
        // Uses the global Koin context, which must already be started before any dependency is
        // looked up.
        return GlobalContext.INSTANCE.get();
    }
}

package com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.browser.store.KoinDependencyProvider;

import g5.k_2;
import g5.n_2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.media2.MediaDefaults;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import s7.m0_2;

import app.browser.coroutine.ViewModelQueryLambda;

import v7.e1_2;
import v7.w1_2;

import x4.a_2;

/**
 * View model exposing file statistics as a flow that stays live while collected and for five
 * seconds after the last collector leaves.
 */
public final class FileStatisticsViewModel extends ViewModel implements KoinComponent {
    public final Lazy lazyStore = a_2.I(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 26));
    /**
     * The query is restarted from a state flow seeded with 0 and runs on the dispatcher given to
     * the flow operator, not on the main thread.
     */
    public final e1_2 statisticsFlow = n_2.J(
            n_2.w(n_2.K(w1_2.a(0), new ViewModelQueryLambda(3, this, null)), m0_2.b),
            ViewModelKt.getViewModelScope(this), k_2.n(5000L, 2), q2.a_2.d);

    // Accessor for the lazily injected store.
    public static final MediaDefaults getStore(FileStatisticsViewModel model) {
        return (MediaDefaults) model.lazyStore.getValue();
    }

    @Override
    public final Koin getKoin() {
        // Koin lookups resolve against the shared global container rather than one owned by this
        // view model.
        return n_2.A();
    }
}

package com.welveno.android.rocketbrowser.ui;

import app.browser.store.CombinedFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import g5.ExplorerRootResolver;

import app.launch.BooleanSwitchCollector;
import app.launch.IdleState;
import app.launch.InterstitialAdWarmupJob;
import app.launch.InterstitialStateCheck;

import s7.UiHelpers;

import v7.ResultStream;
import v7.ValueFlow;
import v7.ValueFlows;

import app.fetch.DerivedFlow;

/**
 * Holds the page count, ad state and show count; uiState is derived from all three.
 */
public final class InterstitialAdViewModel extends ViewModel {
    public final ValueFlow pageCount;
    public final ValueFlow adState;
    public final ValueFlow showCount;
    public final DerivedFlow uiState;

    public InterstitialAdViewModel() {
        ValueFlow pageCount2 = ValueFlows.of(0);
        this.pageCount = pageCount2;
        ValueFlow adState2 = ValueFlows.of(IdleState.instance);
        this.adState = adState2;
        ValueFlow showCount2 = ValueFlows.of(0);
        this.showCount = showCount2;

        // The three flows are combined in this order, which InterstitialStateCheck receives.
        ResultStream[] resultStreamArr = {pageCount2, adState2, showCount2};
        this.uiState = ExplorerRootResolver.derive(new CombinedFlow(2, resultStreamArr, new InterstitialStateCheck(null)), new BooleanSwitchCollector(null));
    }

    public final void recordImpression(boolean z) {
        ValueFlow counter;
        Object value;
        // Compare-and-swap loop, so concurrent calls never lose an increment; a failed swap
        // retries with the new value.
        do {
            counter = this.showCount;
            value = counter.getValue();
        } while (!counter.compareAndSwap(value, ((Number) value).intValue() + 1));
        // Only when z is true does it start the warmup job in the view-model scope, which is
        // cancelled when the view model is cleared.
        if (z) {
            UiHelpers.launchJob(ViewModelKt.getViewModelScope(this), null, 0, new InterstitialAdWarmupJob(this, null), 3);
        }
    }
}

/*
 * View model that keeps a page count, an ad state and a show count, and derives a single ui state
 * from them. uiState combines the three flows and passes the result through a transformLatest
 * step. recordImpression bumps the show count and can start a warmup job.
 */
package com.welveno.android.rocketbrowser.ui;

import app.browser.store.CombinedFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.FlowKt;

import app.launch.BooleanSwitchCollector;
import app.launch.IdleState;
import app.launch.InterstitialAdWarmupJob;
import app.launch.InterstitialStateCheck;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class InterstitialAdViewModel extends ViewModel {
    /**
     * Starts at 0.
     */
    public final MutableStateFlow pageCount;
    /**
     * Starts as IdleState.
     */
    public final MutableStateFlow adState;
    /**
     * Starts at 0 and only grows, through recordImpression.
     */
    public final MutableStateFlow showCount;
    public final Flow uiState;

    public InterstitialAdViewModel() {
        MutableStateFlow pageCount2 = StateFlowKt.MutableStateFlow(0);
        this.pageCount = pageCount2;
        MutableStateFlow adState2 = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        this.adState = adState2;
        MutableStateFlow showCount2 = StateFlowKt.MutableStateFlow(0);
        this.showCount = showCount2;

        Flow[] resultStreamArr = {pageCount2, adState2, showCount2};
        // transformLatest cancels a transformation still in progress whenever the combined flows
        // produce a new value, so only the latest state is finished.
        this.uiState = FlowKt.transformLatest(new CombinedFlow(2, resultStreamArr, new InterstitialStateCheck(null)), new BooleanSwitchCollector(null));
    }

    public final void recordImpression(boolean z) {
        MutableStateFlow counter;
        Object value;
        // A compare-and-set loop, so concurrent callers cannot lose counts; if the value moves
        // from 2 to 3 between read and set, the set fails and the loop retries from 3.
        do {
            counter = this.showCount;
            value = counter.getValue();
        } while (!counter.compareAndSet(value, ((Number) value).intValue() + 1));
        if (z) {
            // The warmup runs in viewModelScope and is cancelled when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InterstitialAdWarmupJob(this, null));
        }
    }
}

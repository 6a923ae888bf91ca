/*
 * Holds the tab history and the current tab index, and exposes them as flows. setCurrentIndex
 * stores the index in a plain field for synchronous reads through getCurrentTab, then emits it to
 * currentIndexFlow from a coroutine. Five per-slot flows and one list flow rerun their
 * TabStateCollector block for each new value. getTab reads history by position and gives null when
 * the position is out of range.
 */
package com.welveno.android.rocketbrowser.ui.browser.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.tabs.TabItem;

import kotlinx.coroutines.flow.FlowKt;

import java.util.LinkedList;

import app.browser.coroutine.EmitTabIndex;
import app.browser.coroutine.EmitTabList;
import app.browser.coroutine.TabStateCollector;

import app.prefs.IndexedFlow;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.Flow;

public final class BrowserTabViewModel extends ViewModel {
    public final LinkedList<TabItem> history = new LinkedList<>();
    /**
     * -1 means no tab is selected; getCurrentTab then returns null, because getOrNull rejects
     * negative indices.
     */
    public int currentIndex = -1;

    public final MutableStateFlow currentIndexFlow = StateFlowKt.MutableStateFlow(-1);
    /**
     * transformLatest cancels a running collector block when a newer index arrives, so only the
     * latest index is fully processed.
     */
    public final Flow tabState0 = FlowKt.transformLatest(currentIndexFlow, new TabStateCollector(0, BrowserTabViewModel.this, null));
    public final Flow tabState1 = FlowKt.transformLatest(currentIndexFlow, new TabStateCollector(1, BrowserTabViewModel.this, null));
    public final Flow tabState2 = FlowKt.transformLatest(currentIndexFlow, new TabStateCollector(2, BrowserTabViewModel.this, null));
    public final Flow tabState3 = FlowKt.transformLatest(currentIndexFlow, new TabStateCollector(3, BrowserTabViewModel.this, null));
    public final Flow tabState4 = FlowKt.transformLatest(currentIndexFlow, new TabStateCollector(4, BrowserTabViewModel.this, null));

    public final MutableStateFlow tabListFlow = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    public final Flow tabListState = FlowKt.transformLatest(tabListFlow, new TabStateCollector(5, BrowserTabViewModel.this, null));
    public final IndexedFlow tabListBuilder = new IndexedFlow(tabListFlow, 13);

    public final void setCurrentIndex(int index) {
        currentIndex = index;
        // The field is set before the launch, so getCurrentTab sees the new index at once, while
        // the flow emission happens later on the view-model scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitTabIndex(index, BrowserTabViewModel.this, null));
    }

    public final TabItem getCurrentTab() {
        return getTab(currentIndex);
    }

    public final TabItem getTab(int i) {
        return (TabItem) CollectionsKt.getOrNull(history, i);
    }

    public final void refreshTabs() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitTabList(BrowserTabViewModel.this, null));
    }
}

/*
 * Holds the state behind the application files screen: the paths given at construction, a sort
 * choice, a reload counter and a list of items. FileLoader combines the sort and the counter into
 * fileList, so a change to either one starts a new load. The store is resolved lazily from the
 * global Koin container.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.app;

import androidx.lifecycle.ViewModel;

import app.browser.store.KoinDependencyProvider;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.explorer.FileLoader;

import app.media2.MediaDefaults;
import app.media2.MediaSort;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;


public final class ApplicationFilesViewModel extends ViewModel implements KoinComponent {
    public final Lazy lazyStore;
    public final String[] paths;
    /**
     * It starts at 0, and ApplicationFilesActivity.onEditModeExit raises it by one each time edit
     * mode ends.
     */
    public final MutableStateFlow reloadCount;
    public final Flow<app.media2.MediaSort> fileList;
    /** The sort picked in the title bar's sort picker (click.ActionHandler). */
    public final MutableStateFlow stateFlow;
    /**
     * ApplicationFilesActivity passes this list to the image preview when an image is opened.
     */
    public final ArrayList items;

    public ApplicationFilesViewModel(String[] ps) {
        this.paths = ps;
        this.lazyStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 28));
        this.stateFlow = StateFlowKt.MutableStateFlow(MediaSort.DEFAULT);
        this.reloadCount = StateFlowKt.MutableStateFlow(0);
        // Both StateFlows always hold a value, so a collector gets a result at once and another
        // after each change. Setting an equal sort does not reload, because StateFlow drops equal
        // values.
        this.fileList = FlowKt.combine(stateFlow, this.reloadCount, new FileLoader(1, null));
        this.items = new ArrayList<>();
    }

    // Accessor for the lazily injected store.
    public static final MediaDefaults getStore(ApplicationFilesViewModel model) {
        return (MediaDefaults) model.lazyStore.getValue();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}

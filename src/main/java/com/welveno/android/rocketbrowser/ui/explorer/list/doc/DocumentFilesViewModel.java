/*
 * Holds the document screen's sort choice and reload counter and combines them through FileLoader
 * into fileList, so a new sort or a reload request starts a new load. The store is resolved lazily
 * from the global Koin container that getKoin returns.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.doc;

import androidx.lifecycle.ViewModel;

import app.browser.store.KoinDependencyProvider;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.explorer.FileLoader;

import app.media2.MediaSort;
import app.media2.SortKey;
import media.SortOrder;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;


public final class DocumentFilesViewModel extends ViewModel implements KoinComponent {
    public final Lazy lazyStore;
    /**
     * It starts at 0, and DocumentFilesActivity.onEditModeExit increments it.
     */
    public final MutableStateFlow reloadCount;
    public final Flow fileList;
    /** The sort picked in the title bar's sort picker (click.ActionHandler). */
    public final MutableStateFlow sortFlow;

    public DocumentFilesViewModel() {
        this.lazyStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 29));
        // The default sort shows the most recently modified files first.
        this.sortFlow = StateFlowKt.MutableStateFlow(new MediaSort(SortKey.LastModified, SortOrder.DESC));
        this.reloadCount = StateFlowKt.MutableStateFlow(0);
        // Both StateFlows always hold a value and skip equal ones. So the first collect emits at
        // once, and picking the same sort again does not reload.
        this.fileList = FlowKt.combine(sortFlow, this.reloadCount, new FileLoader(2, null));
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}

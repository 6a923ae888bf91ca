package com.welveno.android.rocketbrowser.ui.explorer.list.app;

import androidx.lifecycle.ViewModel;

import app.browser.store.KoinDependencyProvider;

import g5.n_2;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.explorer.FileLoader;

import app.media2.MediaDefaults;
import app.media2.MediaSort;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import v7.a1_2;
import v7.v1_2;
import v7.w1_2;

import x4.a_2;

/**
 * Holds the state for the application files screen: path list, sort, a reload counter and the
 * loaded items.
 */
public final class ApplicationFilesViewModel extends ViewModel implements KoinComponent {
    public final Lazy lazyStore;
    public final String[] paths;
    /**
     * Counter raised on each edit mode exit and combined into fileList to start a reload.
     */
    public final v1_2 tabIndex;
    public final a1_2 fileList;
    /**
     * Items passed to the image preview, in list order.
     */
    public final ArrayList items;

    public ApplicationFilesViewModel(String[] ps) {
        this.paths = ps;
        this.lazyStore = a_2.I(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 28));
        // The sort starts at MediaSort.DEFAULT and is combined with the counter in fileList.
        v1_2 stateFlow = w1_2.a(MediaSort.DEFAULT);
        this.tabIndex = w1_2.a(0);
        this.fileList = new a1_2(stateFlow, this.tabIndex, new FileLoader(1, null));
        this.items = new ArrayList<>();
    }

    // Accessor for the lazily injected store.
    public static final MediaDefaults getStore(ApplicationFilesViewModel model) {
        return (MediaDefaults) model.lazyStore.getValue();
    }

    @Override
    public final Koin getKoin() {
        return n_2.A();
    }
}

package com.welveno.android.rocketbrowser.ui.explorer.list.doc;

import androidx.lifecycle.ViewModel;

import app.browser.store.KoinDependencyProvider;

import g5.n_2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.explorer.FileLoader;

import app.media2.MediaSort;
import media.SortField;
import media.SortOrder;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import v7.a1_2;
import v7.v1_2;
import v7.w1_2;

import x4.a_2;

/**
 * Holds the document list state, sorted newest first by last modified time.
 */
public final class DocumentFilesViewModel extends ViewModel implements KoinComponent {
    public final Lazy lazyStore;
    /**
     * Reload counter combined with the sort in fileList.
     */
    public final v1_2 tabIndex;
    public final a1_2 fileList;

    public DocumentFilesViewModel() {
        this.lazyStore = a_2.I(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 29));
        // Documents start in descending last modified order.
        v1_2 sortFlow = w1_2.a(new MediaSort(SortField.LastModified, SortOrder.DESC));
        this.tabIndex = w1_2.a(0);
        this.fileList = new a1_2(sortFlow, this.tabIndex, new FileLoader(2, null));
    }

    @Override
    public final Koin getKoin() {
        return n_2.A();
    }
}

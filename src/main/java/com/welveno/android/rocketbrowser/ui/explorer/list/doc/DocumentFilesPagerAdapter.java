/*
 * Supplies the document screen's ViewPager2 with one DocumentFilesFragment per FileCategories
 * entry, in list order. Each fragment is given the DocumentType at its position before it is
 * returned, so the page count and the page contents both follow that list.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.doc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.explorer.docs.FileCategories;

import kotlin.reflect.KProperty;

import com.welveno.android.filemanager.repository.FileRepository.DocumentType;

public final class DocumentFilesPagerAdapter extends FragmentStateAdapter {
    public DocumentFilesPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final Fragment createFragment(int position) {
        DocumentFilesFragment.Companion activityLauncher = DocumentFilesFragment.Companion;
        // The position lies in the range 0 to getItemCount() - 1, so this get stays within
        // entries.
        DocumentType documentType = (DocumentType) FileCategories.entries.get(position);
        activityLauncher.getClass();
        DocumentFilesFragment fragment = new DocumentFilesFragment();
        // The document type is stored through the fragment's delegated property.
        KProperty property = DocumentFilesFragment.propertyRefs[0];
        // The type is set before the pager attaches the fragment, so it is in place when the
        // fragment starts.
        fragment.sharedState.setValue(fragment, property, documentType);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return FileCategories.entries.size();
    }
}

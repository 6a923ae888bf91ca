/*
 * Supplies ApplicationFilesActivity's ViewPager2 with a new ApplicationFilesFragment per tab, each
 * tagged with its page position. The number of pages is the length of tabTitles, which the
 * activity also reads for tab labels.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.reflect.KProperty;

public final class ApplicationFilesPagerAdapter extends FragmentStateAdapter {
    /**
     * Index order is page order, so each title must sit at the position its fragment expects.
     */
    public static final String[] tabTitles = {"全部", "图片", "视频", "音频", "文档", "其他"};

    public ApplicationFilesPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final Fragment createFragment(int position) {
        ApplicationFilesFragment.Companion companion = ApplicationFilesFragment.Companion;
        companion.getClass();
        ApplicationFilesFragment fragment = new ApplicationFilesFragment();
        // The page position is stored through the fragment's delegated property.
        KProperty property = ApplicationFilesFragment.propertyRefs[0];
        Integer valueOf = Integer.valueOf(position);
        // The position is set before the pager attaches the fragment, so the fragment can read its
        // page from the start.
        fragment.sharedState.setValue(fragment, property, valueOf);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return tabTitles.length;
    }
}

/*
 * Hosts the bookmark and history pages in a ViewPager2 tied to a tab strip, and wires the back and
 * edit buttons and two coroutines. Both view models are created lazily from this activity's
 * ViewModelProvider. The fragments ask the same provider through requireActivity(), so they get
 * the same instances. Each page selection launches a FavoritesEnabledUpdater for the new position.
 * A FavoritesStateCollector is launched once in onCreate. Both run in the activity's lifecycle
 * scope, which cancels them when the activity is destroyed.
 */
package com.welveno.android.rocketbrowser.ui.favorites;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.jsddx.cfspeedbrowser.R;
import com.welveno.android.rocketbrowser.databinding.ActivityFavoritesBinding;
import com.welveno.android.rocketbrowser.ui.BaseActivity;
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel;
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel;

import app.favorites.FavoritesEnabledUpdater;
import app.favorites.FavoritesStateCollector;
import app.favorites.FavoritesTabClickListener;
import extensions.OnClickKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Bookmarks and history: two pages (FavoritesFragment, HistoryFragment) under tabs; the edit
 * button toggles the selection mode of the page shown and is enabled only while that page has
 * rows. The pages share this activity's view models.
 */
public final class FavoritesActivity extends BaseActivity {
    public ActivityFavoritesBinding binding;

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first read must come from one thread. The
     * provider is only asked when the value is first read, not when the activity is constructed.
     */
    private final Lazy<FavoritesViewModel> favoritesViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> new ViewModelProvider(this).get(FavoritesViewModel.class));

    private final Lazy<BrowserHistoryViewModel> browserHistoryViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> new ViewModelProvider(this).get(BrowserHistoryViewModel.class));

    public final ActivityFavoritesBinding getBinding() {
        return binding;
    }

    public final Lazy<FavoritesViewModel> getFavoritesViewModel() {
        return favoritesViewModel;
    }

    public final Lazy<BrowserHistoryViewModel> getBrowserHistoryViewModel() {
        return browserHistoryViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavoritesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The adapter must be set before TabLayoutMediator.attach(), which throws when the pager
        // has no adapter.
        binding.viewPager.setAdapter(new PagesAdapter(this));
        // Position 0 (FavoritesFragment.TAB_ID) gets the favorites title; any other position, here
        // only 1, gets history.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) ->
                tab.setText(position == FavoritesFragment.TAB_ID ? R.string.favorites_tab_favorites : R.string.favorites_tab_history)
        ).attach();
        // Back and edit share one listener class; the int is what tells the two instances apart.
        OnClickKt.onClick(binding.btnBack, new FavoritesTabClickListener(0, this));
        OnClickKt.onClick(binding.editButton, new FavoritesTabClickListener(1, this));
        // Each selection launches a new coroutine with the position just selected, so the updater
        // works on the page now shown.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The edit button follows the row count of the page now shown.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(FavoritesActivity.this), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new FavoritesEnabledUpdater(position, FavoritesActivity.this));
            }
        });
        // Runs once per onCreate; a recreated activity starts a new collector against the retained
        // view models.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new FavoritesStateCollector(this));
    }

    /** The two pages: bookmarks (FavoritesFragment.TAB_ID) and history (HistoryFragment.TAB_ID). */
    private static final class PagesAdapter extends FragmentStateAdapter {
        /**
         * Built from the activity, so the pages use the activity's fragment manager and lifecycle,
         * and their requireActivity() is this activity.
         */
        PagesAdapter(FavoritesActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Position 0 creates the bookmarks page and every other position the history page.
            return position == FavoritesFragment.TAB_ID ? new FavoritesFragment() : new HistoryFragment();
        }

        @Override
        public int getItemCount() {
            // Fixed at two; createFragment and the tab titles must agree with this count.
            return 2;
        }
    }
}

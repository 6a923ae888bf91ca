/*
 * Scrolls the new-links fragment's RecyclerView to the index of the tab just selected, treating
 * tab index and list position as the same number. It reads and clears the fragment's
 * ignoreTabSelect flag and uses the fragment's binding for both the tabs and the list. Reselect
 * and unselect events do nothing.
 */
package app.shortcut;

import com.welveno.android.rocketbrowser.databinding.FragmentLinkShortCutNewBinding;
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

public final class LinkShortCutNewTabListener implements TabLayout.OnTabSelectedListener {
    public final LinkShortCutNewFragment fragment;

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        // A null tab returns before the flag is checked, so it does not use up a pending ignore.
        if (tab == null) return;
        final LinkShortCutNewFragment linkShortCutNewFragment = this.fragment;
        // While the flag is set, one selection is consumed without scrolling the list
        if (linkShortCutNewFragment.ignoreTabSelect) {
            linkShortCutNewFragment.ignoreTabSelect = false;
            return;
        }
        // binding must be set by the time a tab is selected; while it is null, Kotlin's
        // uninitialized-property exception naming binding is thrown.
        final FragmentLinkShortCutNewBinding fragmentLinkShortCutNewBinding = linkShortCutNewFragment.binding;
        if (fragmentLinkShortCutNewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (fragmentLinkShortCutNewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The position comes from the tab row's selected index rather than the tab argument. For
        // example, selecting the third tab calls scrollToPosition(2), which jumps there without
        // animation.
        fragmentLinkShortCutNewBinding.recyclerView.scrollToPosition(
                fragmentLinkShortCutNewBinding
                        .tabs.getSelectedTabPosition()
        );
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
    }

    public LinkShortCutNewTabListener(final LinkShortCutNewFragment fragment) {
        this.fragment = fragment;
    }
}

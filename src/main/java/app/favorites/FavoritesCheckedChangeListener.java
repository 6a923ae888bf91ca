/*
 * Reacts to a check box on a FavoritesFragment. Checking it calls the fragment's selectAllItems.
 * Unchecking it empties the view model's selectedIds and hands the adapter an empty set, so the
 * list shows nothing selected. The kind value picks a switch branch, but both branches do the same
 * work, so any kind gives this behavior.
 */
package app.favorites;

import android.widget.CompoundButton;

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment;
import com.welveno.android.rocketbrowser.ui.favorites.adapter.FavoritesAdapter;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Branch selector set by the creator; 0 and every other value lead to identical handling.
     */
    public final int kind;
    public final FavoritesFragment fragment;

    public FavoritesCheckedChangeListener(FavoritesFragment favoritesFragment, int i) {
        this.kind = i;
        this.fragment = favoritesFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        EmptySet set = EmptySet.INSTANCE;
        int i = this.kind;
        FavoritesFragment favoritesFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = FavoritesFragment.TAB_ID;
                Intrinsics.checkNotNullParameter(favoritesFragment, "this$0");
                if (!z) {
                    // The view model's set is cleared first and then the adapter gets an empty
                    // set, so the stored selection and the drawn selection agree. Clearing only
                    // one would leave them out of step.
                    favoritesFragment.getViewModel().selectedIds.clear();
                    FavoritesAdapter favoritesAdapter = favoritesFragment.adapter;
                    if (favoritesAdapter != null) {
                        favoritesAdapter.updateSelectedIds(set);
                        return;
                    } else {
                        // The adapter is a late-initialized property. Reaching this before it is
                        // assigned throws instead of carrying on with no adapter.
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                favoritesFragment.selectAllItems();
                return;
            default:
                int i3 = FavoritesFragment.TAB_ID;
                Intrinsics.checkNotNullParameter(favoritesFragment, "this$0");
                if (!z) {
                    favoritesFragment.getViewModel().selectedIds.clear();
                    FavoritesAdapter favoritesAdapter2 = favoritesFragment.adapter;
                    if (favoritesAdapter2 != null) {
                        favoritesAdapter2.updateSelectedIds(set);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                favoritesFragment.selectAllItems();
                return;
        }
    }
}

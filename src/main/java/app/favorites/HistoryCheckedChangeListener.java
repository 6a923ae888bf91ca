/*
 * Handles the check box on a HistoryFragment. When checked it asks the fragment to selectAllItems.
 * When unchecked it empties the history view model's selectedIds and gives the
 * BrowserHistoryAdapter an empty set, so both agree that nothing is chosen. The kind field chooses
 * between two switch branches that carry out the same steps, so the value passed in does not
 * change the outcome.
 */
package app.favorites;

import android.widget.CompoundButton;

import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment;
import com.welveno.android.rocketbrowser.ui.favorites.adapter.BrowserHistoryAdapter;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Branch selector from the constructor; case 0 and all other values behave identically.
     */
    public final int kind;
    public final HistoryFragment fragment;

    public HistoryCheckedChangeListener(HistoryFragment historyFragment, int i) {
        this.kind = i;
        this.fragment = historyFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        EmptySet set = EmptySet.INSTANCE;
        int i = this.kind;
        HistoryFragment historyFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = HistoryFragment.TAB_ID;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                if (!z) {
                    // Clearing only the view model's set would leave rows drawn as selected.
                    // Updating only the adapter would leave stale ids in the view model. So both
                    // happen.
                    historyFragment.getViewModel().selectedIds.clear();
                    BrowserHistoryAdapter browserHistoryAdapter2 = historyFragment.adapter;
                    if (browserHistoryAdapter2 != null) {
                        browserHistoryAdapter2.updateSelectedIds(set);
                        return;
                    } else {
                        // An unassigned adapter makes this throw, rather than silently skipping
                        // the adapter update.
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                historyFragment.selectAllItems();
                return;
            default:
                int i3 = HistoryFragment.TAB_ID;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                if (!z) {
                    historyFragment.getViewModel().selectedIds.clear();
                    BrowserHistoryAdapter browserHistoryAdapter3 = historyFragment.adapter;
                    if (browserHistoryAdapter3 != null) {
                        browserHistoryAdapter3.updateSelectedIds(set);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                historyFragment.selectAllItems();
                return;
        }
    }
}

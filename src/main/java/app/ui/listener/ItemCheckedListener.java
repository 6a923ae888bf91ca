/*
 * Forwards a checked-state change on an explorer list row to AdapterCallback.onItemChecked,
 * passing the row's item and the new state. One class serves the directory, file and video
 * holders: type 0 picks the directory branch, 1 the file branch and any other value the video
 * branch. Each branch reads its holder's static c, null-checks the callback and item, then makes
 * the same call, so the forwarding does not vary with type.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemDirectoryViewHolder;
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemFileViewHolder;
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemVideoViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which view holder this listener belongs to
    public final int type;

    public final AdapterCallback callback;
    public final ListItem item;

    public ItemCheckedListener(AdapterCallback adapterCallback, ListItem listItem, int i10) {
        this.type = i10;
        this.callback = adapterCallback;
        this.item = listItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AdapterCallback adapterCallback = this.callback;
        ListItem listItem = this.item;
        switch (this.type) {
            case 0:
                int i10 = ExplorerItemDirectoryViewHolder.c;
                // A null callback or item throws here, before onItemChecked is reached; the
                // constructor itself accepts nulls.
                Intrinsics.checkNotNullParameter(adapterCallback, "$adapterCallback");
                Intrinsics.checkNotNullParameter(listItem, "$item");
                adapterCallback.onItemChecked(listItem, z);
                return;
            case 1:
                int i11 = ExplorerItemFileViewHolder.c;
                Intrinsics.checkNotNullParameter(adapterCallback, "$adapterCallback");
                Intrinsics.checkNotNullParameter(listItem, "$item");
                adapterCallback.onItemChecked(listItem, z);
                return;
            default:
                int i12 = ExplorerItemVideoViewHolder.c;
                Intrinsics.checkNotNullParameter(adapterCallback, "$adapterCallback");
                Intrinsics.checkNotNullParameter(listItem, "$item");
                adapterCallback.onItemChecked(listItem, z);
                return;
        }
    }
}

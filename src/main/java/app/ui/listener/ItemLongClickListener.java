/*
 * Forwards a long press on an explorer list row to AdapterCallback.onItemLongClick with the row's
 * item. Type 0 selects the directory branch, 1 the file branch, 2 the image branch and any other
 * value the video branch. Every branch reads its holder's static c, null-checks the callback and
 * item, and makes the same call.
 */
package app.ui.listener;

import android.view.View;

import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemDirectoryViewHolder;
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemFileViewHolder;
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemImageViewHolder;
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemVideoViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    // Selects which view holder this listener belongs to
    public final int type;

    public final AdapterCallback callback;
    public final ListItem item;

    /**
     * Callback and item are stored without null checks; a null fails only when a long press
     * arrives and the branch checks it.
     */
    public ItemLongClickListener(AdapterCallback adapterCallback, ListItem listItem, int i10) {
        this.type = i10;
        this.callback = adapterCallback;
        this.item = listItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        AdapterCallback adapterCallback = this.callback;
        ListItem listItem = this.item;
        switch (this.type) {
            case 0:
                int i10 = ExplorerItemDirectoryViewHolder.c;
                Intrinsics.checkNotNullParameter(adapterCallback, "$adapterCallback");
                Intrinsics.checkNotNullParameter(listItem, "$item");
                adapterCallback.onItemLongClick(listItem);
                // Returning true tells Android the long press was consumed, so the view does not
                // also handle it as an ordinary click.
                return true;
            case 1:
                int i11 = ExplorerItemFileViewHolder.c;
                Intrinsics.checkNotNullParameter(adapterCallback, "$adapterCallback");
                Intrinsics.checkNotNullParameter(listItem, "$item");
                adapterCallback.onItemLongClick(listItem);
                return true;
            case 2:
                int i12 = ExplorerItemImageViewHolder.c;
                Intrinsics.checkNotNullParameter(adapterCallback, "$adapterCallback");
                Intrinsics.checkNotNullParameter(listItem, "$item");
                adapterCallback.onItemLongClick(listItem);
                return true;
            // Type 3, and any other value not matched above, lands here.
            default:
                int i13 = ExplorerItemVideoViewHolder.c;
                Intrinsics.checkNotNullParameter(adapterCallback, "$adapterCallback");
                Intrinsics.checkNotNullParameter(listItem, "$item");
                adapterCallback.onItemLongClick(listItem);
                return true;
        }
    }
}

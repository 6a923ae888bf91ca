package app.explorer;

import app.listing.FileListingItem;
import app.listing.ListingItem;
import app.listing.ListingItemListener;
import app.media.FileItem;
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;

/**
 * Sends listing and file callbacks to the activity's edit-mode view model, or on to its
 * fileSelector.
 */
public final class EditActionHandler implements ListingItemListener, ItemActionListener {
    public final BaseExplorerEditableActivity activity;

    @Override
    public void onEntryToggle(ListingItem data, boolean z8) {
        // Only FileListingItem entries carry a FileItem; any other entry type is dropped without
        // action.
        if (data instanceof FileListingItem) {
            activity.fileSelector.onItemToggle(((FileListingItem) data).item, z8);
        }
    }

    @Override
    public void onItemOpen(FileItem data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        activity.onItemOpen(data);
    }

    @Override
    public void onItemLongClick(FileItem data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        // A long press selects the item, which starts a selection.
        activity.getEditModeViewModel().select(data);
    }

    @Override
    public void onEntryOpen(ListingItem data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        if (data instanceof FileListingItem) {
            activity.fileSelector.onItemOpen(((FileListingItem) data).item);
        }
    }

    @Override
    public void onEntryLongClick(ListingItem data) {
        if (data instanceof FileListingItem) {
            activity.fileSelector.onItemLongClick(((FileListingItem) data).item);
        }
    }

    @Override
    public void onItemToggle(FileItem data, boolean z8) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        BaseExplorerEditableActivity baseExplorerEditableActivity = activity;
        // true selects, false unselects; the view model holds the selection state.
        if (z8) {
            baseExplorerEditableActivity.getEditModeViewModel().select(data);
        } else {
            baseExplorerEditableActivity.getEditModeViewModel().unselect(data);
        }
    }

    public EditActionHandler(BaseExplorerEditableActivity baseExplorerEditableActivity) {
        this.activity = baseExplorerEditableActivity;
    }
}

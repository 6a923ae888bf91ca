/*
 * Routes item events from two listener interfaces to a BaseExplorerEditableActivity. Events that
 * carry a ListItem act only when it is a ContentItem, and they pass its wrapped item to
 * activity.fileSelector. Events that carry a FileItem go either to activity.onItemOpen or to the
 * edit-mode view model, which gathers the selection.
 */
package app.explorer;

import app.ui.listener.ContentItem;
import app.ui.listener.ListItem;
import app.ui.listener.AdapterCallback;
import app.media.FileItem;
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;

public final class EditActionHandler implements AdapterCallback, ItemActionListener {
    public final BaseExplorerEditableActivity activity;

    @Override
    public void onItemChecked(ListItem data, boolean z8) {
        // Any other ListItem, null included, fails instanceof, and the event is dropped.
        if (data instanceof ContentItem) {
            activity.fileSelector.onItemToggle(((ContentItem) data).item, z8);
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
        activity.getEditModeViewModel().addItem(data);
    }

    @Override
    public void onItemClick(ListItem data) {
        // Unlike onItemChecked and the ListItem long click, this method throws on null before the
        // type check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        if (data instanceof ContentItem) {
            activity.fileSelector.onItemOpen(((ContentItem) data).item);
        }
    }

    @Override
    public void onItemLongClick(ListItem data) {
        if (data instanceof ContentItem) {
            activity.fileSelector.onItemLongClick(((ContentItem) data).item);
        }
    }

    @Override
    public void onItemToggle(FileItem data, boolean z8) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        BaseExplorerEditableActivity baseExplorerEditableActivity = activity;
        // true adds the item to the edit-mode selection and false removes it; a FileItem long
        // click also adds.
        if (z8) {
            baseExplorerEditableActivity.getEditModeViewModel().addItem(data);
        } else {
            baseExplorerEditableActivity.getEditModeViewModel().removeItem(data);
        }
    }

    public EditActionHandler(BaseExplorerEditableActivity baseExplorerEditableActivity) {
        this.activity = baseExplorerEditableActivity;
    }
}

/*
 * Maps a bottom-sheet row click back to the matching element of the backing list, passes it to a
 * one-argument callback and then closes the sheet; both modes do this and differ only in the label
 * used by the null check.
 */
package app.dialog.click;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;

public final class ItemClickListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    public final kotlin.jvm.functions.Function1 onItemClick;
    /**
     * Positions must line up with the sheet rows, so the list has to hold the items in the same
     * order they were added to the sheet.
     */
    public final List items;
    public final int mode; 

    public ItemClickListener(kotlin.jvm.functions.Function1 onItemClick, List items, int mode) {
        this.mode = mode;

        this.onItemClick = onItemClick;
        this.items = items;

    }

@Override
    public final void onClick(QMUIBottomSheet sheet, View view, int position, String text) {
        switch (this.mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.onItemClick, "$onItemClick");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.items, "$items");
                // getOrNull is given the list and the position; the callback runs before the sheet is
                // dismissed.
                this.onItemClick.invoke(kotlin.collections.CollectionsKt.getOrNull(this.items, position));
                sheet.dismiss();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.onItemClick, "$onItemClick");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.items, "$searchEngines");
                // getOrNull yields null for a position outside the list, so the callback must
                // accept null.
                this.onItemClick.invoke(kotlin.collections.CollectionsKt.getOrNull(this.items, position));
                sheet.dismiss();
                return;
        }
    }
}

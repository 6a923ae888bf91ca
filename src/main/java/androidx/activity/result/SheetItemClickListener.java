package androidx.activity.result;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * Item-click listener of a bottom list sheet: kind 16, the gender sheet of
 * the user-info screen, hands the tapped position to the function and closes the sheet.
 */
public final class SheetItemClickListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    public final Object fn;
    public final int kind;

    public SheetItemClickListener(Object fn, int kind) {
        this.fn = fn;
        this.kind = kind;
    }

    @Override
    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
        switch (kind) {
            case 16:
            // Every kind, 16 included, takes this branch; the position is boxed because fn is a
            // raw Function1.
            default:
                ((kotlin.jvm.functions.Function1) fn).invoke(Integer.valueOf(position));
                // Dismissed only after fn returns, so a function that throws leaves the sheet
                // open.
                dialog.dismiss();
        }
    }
}

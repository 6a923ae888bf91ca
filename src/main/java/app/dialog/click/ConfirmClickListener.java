/*
 * Handles a row click in a single-choice bottom-sheet list by recording the clicked position on
 * the confirm layout's root view and moving the list's check mark to that row; every mode runs the
 * same steps.
 */
package app.dialog.click;

import android.view.View;

import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListAdapter;

import app.sheet.BottomSheetAdapters;

public final class ConfirmClickListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    public final LayoutBottomSheetConfirmBinding confirmBinding;
    public final int mode;

    /**
     * mode only picks a switch branch, and both branches behave alike.
     */
    public ConfirmClickListener(LayoutBottomSheetConfirmBinding confirmBinding, int mode) {
        this.mode = mode;

        this.confirmBinding = confirmBinding;
    }

    @Override
    public final void onClick(QMUIBottomSheet sheet, View view, int position, String text) {
        switch (this.mode){
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.confirmBinding, "$confirmBinding");
                // The tag is set even when no adapter is found below, so the chosen index is kept
                // without the visual update.
                this.confirmBinding.getRoot().setTag(position);
                QMUIBottomSheetListAdapter adapter = BottomSheetAdapters.getListAdapter(sheet);
                // With a null adapter the check mark stays where it was; notifyDataSetChanged
                // redraws all rows so the old mark clears.
                if (adapter != null) {
                    adapter.setCheckedIndex(position);
                    adapter.notifyDataSetChanged();
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.confirmBinding, "$confirmBinding");
                confirmBinding.getRoot().setTag(position);
                QMUIBottomSheetListAdapter adapter2 = BottomSheetAdapters.getListAdapter(sheet);
                if (adapter2 != null) {
                    adapter2.setCheckedIndex(position);
                    adapter2.notifyDataSetChanged();
                }
                return;
        }
    }
}

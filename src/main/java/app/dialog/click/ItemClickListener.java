package app.dialog.click;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;

/**
 * Passes the tapped entry to the callback and then closes the sheet; both modes act the same.
 */
public final class ItemClickListener implements f6.e {
    public final i7.c_2 onItemClick;
    public final List items;
    public final int mode; 

    public ItemClickListener(i7.c_2 onItemClick, List items, int mode) {
        this.mode = mode;

        this.onItemClick = onItemClick;
        this.items = items;

    }

@Override
    public final void a(QMUIBottomSheet sheet, View view, int position, String text) {
        switch (this.mode) {
            case 0:
                x4.a_2.l(this.onItemClick, "$onItemClick");
                x4.a_2.l(this.items, "$items");
                // w0 is given the position and the list; the callback runs before the sheet is
                // dismissed.
                this.onItemClick.invoke(w6.w_2.w0(position, this.items));
                sheet.dismiss();
                return;
            default:
                x4.a_2.l(this.onItemClick, "$onItemClick");
                x4.a_2.l(this.items, "$searchEngines");
                this.onItemClick.invoke(w6.w_2.w0(position, this.items));
                sheet.dismiss();
                return;
        }
    }
}

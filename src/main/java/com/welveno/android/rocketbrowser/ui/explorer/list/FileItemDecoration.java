/*
 * Sets item spacing in a RecyclerView. Every item gets 4 dp above and below, and items of view
 * type 11 also get horizontal insets that depend on their column in a four-column grid. The column
 * is counted from the start of the contiguous run of type-11 items, not from adapter position 0.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welveno.android.rocketbrowser.util.log.AppLogger;

public final class FileItemDecoration extends RecyclerView.ItemDecoration {
    public final RecyclerView.Adapter adapter;

    public final Context context;

    /**
     * This is always 4 here, and the modulo below assumes it matches the grid's span count.
     */
    public final int spanCount;

    public FileItemDecoration(Context context, RecyclerView.Adapter adapter) {
        this.context = context;
        this.spanCount = 4;
        this.adapter = adapter;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // -1 is RecyclerView.NO_POSITION, as for a view being removed, and such a view gets no
        // offsets at all.
        if (position == -1) {
            return;
        }
        AppLogger.log("FileItemDecoration", "recycler view state " + state + ", position " + position);
        if (this.adapter.getItemViewType(position) == 11) {
            // Find the first item of the run of type-11 items this position belongs to.
            int index = position;
            int newIndex = index;
            while (-1 < index && this.adapter.getItemViewType(index) == 11) {
                newIndex = index;
                index--;
            }
            // Example: a run starting at position 5 puts position 10 in column (10 - 5) % 4 = 1,
            // which gives 8 dp left and 4 dp right. At density 2.0 that is 16 px and 8 px.
            int modeIndex = (position - newIndex) % this.spanCount;
            float density = this.context.getResources().getDisplayMetrics().density;
            switch (modeIndex) {
                case 0:
                    outRect.left = (int) (12 * density);
                    break;
                case 1:
                    outRect.left = (int) (8 * density);
                    outRect.right = (int) (4 * density);
                    break;
                case 2:
                    outRect.left = (int) (4 * density);
                    outRect.right = (int) (8 * density);
                    break;
                // This is column 3, the last in the row, which gets only a right inset.
                default:
                    outRect.right = (int) (12 * density);
                    break;
            }
        }
        float f = 4;
        outRect.top = (int) (this.context.getResources().getDisplayMetrics().density * f);
        outRect.bottom = (int) (f * this.context.getResources().getDisplayMetrics().density);
    }
}

// Stand-in for Google's flexbox library (com.google.android:flexbox), which no registry here
// serves: a RecyclerView layout manager laying its items out in rows that wrap at the width
// (flex direction row, wrap), at most getMaxLine() rows (NOT_SET: no limit). No scrolling.
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    public static final int NOT_SET = -1;

    private int mMaxLine = NOT_SET;
    private final List<FlexLine> mFlexLines = new ArrayList<>();

    public FlexboxLayoutManager(Context context) {
    }

    public int getMaxLine() {
        return mMaxLine;
    }

    /** Lays out at most maxLine rows again. */
    public void setMaxLine(int maxLine) {
        if (mMaxLine != maxLine) {
            mMaxLine = maxLine;
            requestLayout();
        }
    }

    /** The rows of the last layout. */
    public List<FlexLine> getFlexLines() {
        return new ArrayList<>(mFlexLines);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        mFlexLines.clear();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        FlexLine line = null;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Each row is placed from its left edge with every item at the row's top, unlike the
            // library, which also offers justifyContent and alignItems to space a row's items and
            // align them within the row.
            if (line == null || (x + w > right && line.mItemCount > 0)) {
                if (line != null) {
                    y += line.mCrossSize;
                }
                if (mMaxLine != NOT_SET && mFlexLines.size() >= mMaxLine) {
                    recycler.recycleView(child);
                    break;
                }
                line = new FlexLine();
                line.mFirstIndex = i;
                mFlexLines.add(line);
                x = left;
            }
            addView(child);
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + getDecoratedMeasuredWidth(child),
                    y + lp.topMargin + getDecoratedMeasuredHeight(child));
            x += w;
            line.mItemCount++;
            line.mCrossSize = Math.max(line.mCrossSize, h);
        }
    }
}

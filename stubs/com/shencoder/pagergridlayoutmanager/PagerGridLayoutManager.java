// Stand-in for PagerGridLayoutManager (com.shencoder:pagergridlayoutmanager, not served by the registry):
// lays items out page by page, rows x columns to a page, pages side by side; a horizontal swipe or
// scrollToPagerIndex moves whole pages, and the listener hears of page and page-count changes.
package com.shencoder.pagergridlayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    /** Told the page now shown and how many pages there are. */
    public interface PagerChangedListener {
        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);

        void onPagerCountChanged(int pagerCount);
    }

    private final int rows;
    private final int columns;
    private PagerChangedListener pagerChangedListener;
    private int currentPagerIndex;
    private int pagerCount = -1;
    private int offset;
    private boolean handlingSlidingConflicts;

    public PagerGridLayoutManager(int rows, int columns) {
        this.rows = Math.max(rows, 1);
        this.columns = Math.max(columns, 1);
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        pagerChangedListener = listener;
    }

    /**
     * Stored only; nothing here reads it, so nested horizontal scrolling conflicts are not handled
     * as the library does when this is on.
     */
    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
        handlingSlidingConflicts = enabled;
    }

    public int getCurrentPagerIndex() {
        return currentPagerIndex;
    }

    public int getPagerCount() {
        return Math.max(pagerCount, 0);
    }

    /** Shows the page [index] (ignored when there is no such page). */
    public void scrollToPagerIndex(int index) {
        if (index < 0 || index >= getPagerCount() || index == currentPagerIndex) return;
        int before = currentPagerIndex;
        currentPagerIndex = index;
        int target = index * getWidth();
        offsetChildrenHorizontal(offset - target);
        offset = target;
        if (pagerChangedListener != null) pagerChangedListener.onPagerIndexSelected(before, index);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int perPage = rows * columns;
        int count = (state.getItemCount() + perPage - 1) / perPage;
        if (count != pagerCount) {
            pagerCount = count;
            if (pagerChangedListener != null) pagerChangedListener.onPagerCountChanged(count);
        }
        if (currentPagerIndex >= Math.max(count, 1)) currentPagerIndex = Math.max(count - 1, 0);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int cellWidth = Math.max(width / columns, 1);
        offset = currentPagerIndex * getWidth();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.getLayoutParams().width = cellWidth;
            measureChildWithMargins(child, 0, 0);
            int h = getDecoratedMeasuredHeight(child);
            int page = i / perPage;
            int row = (i % perPage) / columns;
            int column = i % columns;
            rowHeight = Math.max(rowHeight, h);
            int left = getPaddingLeft() + page * getWidth() + column * cellWidth - offset;
            int top = getPaddingTop() + row * rowHeight;
            layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + h);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return getPagerCount() > 1;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A swipe turns one page in its direction.
        if (dx > 0) scrollToPagerIndex(currentPagerIndex + 1);
        else if (dx < 0) scrollToPagerIndex(currentPagerIndex - 1);
        // Returning 0 reports no pixels consumed, and each scroll callback jumps a whole page, so
        // a drag turns pages without following the finger, unlike the library, which scrolls by
        // the distance and then snaps to a page.
        return 0;
    }
}

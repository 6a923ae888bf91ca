// Stand-in for Google's flexbox library (com.google.android:flexbox), which no registry here
// serves: one row of FlexboxLayoutManager's wrapped items.
package com.google.android.flexbox;

public class FlexLine {
    /** Adapter position of the line's first item. */
    int mFirstIndex;
    /** How many items the line holds. */
    int mItemCount;
    /** The line's height (its tallest item with margins). */
    int mCrossSize;

    public int getFirstIndex() {
        return mFirstIndex;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public int getCrossSize() {
        return mCrossSize;
    }
}

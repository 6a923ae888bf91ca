/*
 * Holds three comparisons in one class, picked by kind. 0 sorts MediaDirectory by file count, 1
 * uses natural Comparable order, and any other value sorts LinkSpec by start, then end.
 */
package app.media2;

import java.util.Comparator;

import androidx.core.text.util.LinkifyCompat.LinkSpec;
import app.media.MediaDirectory;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result;
        switch (this.kind) {
            case 0:
                // The arguments are swapped, so the larger count comes first; with counts 5 and 9,
                // 9 sorts ahead.
                result = kotlin.comparisons.ComparisonsKt.compareValues(((MediaDirectory) second).fileCount, ((MediaDirectory) first).fileCount);
                return result;
            case 1:
                return ((Comparable) first).compareTo((Comparable) second);
            default:
                // Ascending by primary, then descending by secondary
                LinkSpec left = (LinkSpec) first;
                LinkSpec right = (LinkSpec) second;
                int leftValue = left.start;
                int rightValue = right.start;
                // Tracing starts 2 and 5 returns -1. With equal starts of 3 and ends 7 and 4,
                // left.end is larger, so -1 is returned and the span ending later comes first.
                if (leftValue >= rightValue) {
                    if (leftValue <= rightValue) {
                        result = left.end;
                        leftValue = right.end;
                        if (result >= leftValue) {
                            if (result > leftValue) {
                                result = -1;
                                return result;
                            }
                            return 0;
                        }
                    }
                    // Reached when the left start is greater, or when starts are equal and the
                    // left end is smaller.
                    return 1;
                }
                return -1;
        }
    }
}

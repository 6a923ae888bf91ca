/*
 * Pairs a SortKey with a SortOrder as an immutable value. equals and hashCode both use the two
 * fields, so sorts built separately from the same key and order are equal and hash alike.
 */
package app.media2;

import media.SortOrder;

public final class MediaSort {
    /**
     * Newest first: last modified, descending.
     */
    public static final MediaSort DEFAULT = new MediaSort(SortKey.LastModified, SortOrder.DESC);
    public final SortKey orderBy;
    public final SortOrder orderType;

    public MediaSort(SortKey sortKey, SortOrder favoritesCollectBlock) {
        this.orderBy = sortKey;
        this.orderType = favoritesCollectBlock;
    }

    /**
     * Both fields are final, so the copy equals the original under equals.
     */
    public static MediaSort copy(MediaSort mediaSort) {
        SortKey sortKey = mediaSort.orderBy;
        SortOrder favoritesCollectBlock = mediaSort.orderType;
        return new MediaSort(sortKey, favoritesCollectBlock);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaSort)) {
            return false;
        }
        MediaSort otherSort = (MediaSort) other;
        // Fields are compared by reference.
        if (this.orderBy != otherSort.orderBy) {
            return false;
        }
        return this.orderType == otherSort.orderType;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier, so swapping key and order generally changes the hash.
        int result = this.orderBy.hashCode();
        result = result * 31 + this.orderType.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Builds an ORDER BY fragment, for example the key's column followed by " DESC".
        stringBuilder.append(this.orderBy.column).append(" ");
        stringBuilder.append(this.orderType.name());
        String text = stringBuilder.toString();
        return text;
    }
}

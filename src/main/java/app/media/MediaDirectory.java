/*
 * Immutable value holding one media folder's bucket id, name, total size, file count and a file
 * item. equals() and hashCode() both use all five fields, so two directories that are equal also
 * hash equal.
 */
package app.media;

import app.util.StringBuilderExt;

/**
 * A media directory with its bucket id, name, size, file count and a file item.
 */
public final class MediaDirectory {
    public final int bucketId;
    public final String dirName;
    public final long size;
    public final int fileCount;
    public final FileItem fileItem;

    public MediaDirectory(int bucketId, String dirName, long size, int fileCount, FileItem fileItem) {
        this.bucketId = bucketId;
        this.dirName = dirName;
        this.size = size;
        this.fileCount = fileCount;
        this.fileItem = fileItem;
    }

    @Override
    public final int hashCode() {
        // Folding starts from the bucket id. For example, bucket id 7 gives 7 × 31 = 217 before
        // the name is combined.
        int result = Integer.hashCode(bucketId) * 31;
        result = StringBuilderExt.combineHash(dirName, result, 31);
        // Long.hashCode folds the high 32 bits of size into the low 32. For example, a size of
        // 4096 hashes to 4096, while larger sizes also mix in their upper bits.
        return (StringBuilderExt.combineHash(fileCount, (Long.hashCode(size) + result) * 31, 31) + fileItem.hashCode());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaDirectory)) return false;

        MediaDirectory other = (MediaDirectory) o;

        // Fields are compared in the same order they are hashed. Names and file items are compared
        // with null-safe equality.
        if (bucketId != other.bucketId) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(dirName, other.dirName)) return false;
        if (size != other.size) return false;
        if (fileCount != other.fileCount) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(fileItem, other.fileItem);
    }

    @Override
    public final String toString() {
        return "MediaDirectory(bucketId=" + bucketId + ", dirName=" + dirName + ", size=" + size + ", fileCount=" + fileCount + ", fileItem=" + fileItem + ")";
    }
}

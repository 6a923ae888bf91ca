/*
 * Wraps a FileItem as a ListItem whose equality, hash and text come from the wrapped item, so two
 * wrappers of equal FileItems are equal.
 */
package app.ui.listener;

import app.media.FileItem;
import kotlin.jvm.internal.Intrinsics;

public final class ContentItem implements ListItem {

    public final FileItem item;

    public ContentItem(FileItem fileItem) {
        // A null FileItem throws here, which lets hashCode call item.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(fileItem, "item");
        this.item = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.item, ((ContentItem) obj).item)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode();
    }

    @Override
    public final String toString() {
        return "ContentItem(item=" + this.item + ')';
    }
}

/*
 * A ListItem holding only a title; two GroupItems are equal exactly when their titles are equal,
 * and they hash by the title.
 */
package app.ui.listener;

import kotlin.jvm.internal.Intrinsics;

public final class GroupItem implements ListItem {

    public final String title;

    public GroupItem(String str) {
        // A null title throws here, so hashCode can call title.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(str, "title");
        this.title = str;
    }

    @Override
    public final String toString() {
        return "GroupItem(title=" + this.title + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, ((GroupItem) obj).title)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }
}

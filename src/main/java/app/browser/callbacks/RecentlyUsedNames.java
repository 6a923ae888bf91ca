/*
 * Holds the given ArrayList in items, keeping the reference without copying.
 */
package app.browser.callbacks;

import java.util.ArrayList;

public final class RecentlyUsedNames {
    public final ArrayList items;

    public RecentlyUsedNames(ArrayList arrayList) {
        this.items = arrayList;
    }
}

/*
 * Holds settings for a paged menu grid (five rows, two columns and 24 dp padding by default), its
 * items and a page-selected callback.
 */
package app.dialog.click;

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;

import java.util.ArrayList;

public final class MenuBuilder {
    public final ArrayList items;
    public int maxRows = 5;
    public int columns = 2;
    public int padding;
    public MenuHost host;
    public com.welveno.android.rocketbrowser.dialog.MenuAdapter adapter;
    public androidx.recyclerview.widget.RecyclerView.Adapter tabAdapter;
    public kotlin.jvm.functions.Function1 onSelected;

    public MenuBuilder(BrowserActivity browserActivity) {
        this.padding = util.ShortCutViewsKt.dpToPx(24, browserActivity);
        this.items = new ArrayList();
        this.onSelected = VideoPlayListener.INSTANCE;
    }

    public static void addCheckableItem$default(MenuBuilder menuBuilder, int viewId, int text, int icon) {
        // Reuses text as textOn; mask 128 sets none of the bits the constructor tests, so the item
        // is checkable, enabled, unchecked and not selected.
        menuBuilder.items.add(new MenuItem(viewId, icon, text, true, true, text, false, 128));
    }

    public static void addItem$default(MenuBuilder menuBuilder, int viewId, int text, int icon) {
        // Mask 232 sets bits 8, 32, 64 and 128, so checkable, textOn and checked fall back to
        // false, 0 and false while enabled stays true.
        menuBuilder.items.add(new MenuItem(viewId, icon, text, false, true, 0, false, 232));
    }
}

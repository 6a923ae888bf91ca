/*
 * Keeps the menu sheet's tab strip in step with a paged grid. It grows or shrinks the tabs to
 * match the page count, and when a page is shown it selects that page's tab and passes the index
 * to the builder's onSelected callback.
 */
package app.dialog.click;

import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet;
import com.google.android.material.tabs.TabLayout;

public final class TabPageListener implements com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager.PagerChangedListener {
    public final MenuBuilder builder;
    /**
     * Number of tabs this listener has added, starting at 0; it is the baseline for each count
     * change.
     */
    public int currentCount;
    public final MenuBottomSheet sheet;

    public TabPageListener(MenuBottomSheet sheet, MenuBuilder menuBuilder) {
        this.sheet = sheet;
        this.builder = menuBuilder;
    }

    @Override
    public void onPagerIndexSelected(int prePagerIndex, int position) {
        TabLayout.Tab tabAt = this.sheet.binding.tabLayout.getTabAt(position);
        if (tabAt != null) {
            tabAt.select();
        }
        // Invoked even when no tab exists at that position.
        this.builder.onSelected.invoke(Integer.valueOf(position));
    }

    @Override
    public void onPagerCountChanged(int count) {
        int current = this.currentCount;
        if (count == current) {
            return;
        }
        MenuBottomSheet sheet = this.sheet;
        // Zero or negative counts clear every tab.
        if (count <= 0) {
            sheet.binding.tabLayout.removeAllTabs();
            this.currentCount = 0;
        } else if (count > current) {
            // E.g. going from 2 to 5 pages adds three tabs without selecting them.
            for (int added = 0; added < count - current; added++) {
                TabLayout tabLayout = sheet.binding.tabLayout;
                tabLayout.addTab(tabLayout.newTab(), false);
            }
            this.currentCount = count;
        } else {
            // remove from the end so the remaining indices stay valid
            for (int index = current - 1; index >= count; index--) {
                sheet.binding.tabLayout.removeTabAt(index);
            }
            this.currentCount = count;
        }
    }
}

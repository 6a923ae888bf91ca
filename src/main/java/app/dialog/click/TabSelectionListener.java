/*
 * Reacts to a tab selection in the menu sheet by scheduling work on the pager that receives the
 * sheet and the tab; reselect and unselect only check their argument.
 */
package app.dialog.click;

import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final MenuBottomSheet sheet;

    public TabSelectionListener(MenuBottomSheet menuBottomSheet) {
        this.sheet = menuBottomSheet;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
        MenuBottomSheet menuBottomSheet = this.sheet;
        // post defers the runnable to the pager's message queue, so it runs after the current
        // selection callback returns.
        menuBottomSheet.binding.pager.post(new androidx.constraintlayout.motion.widget.a_2(10, menuBottomSheet, tab));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
    }
}

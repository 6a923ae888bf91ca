/*
 * Handles a switch toggle on one menu entry by dispatching on the entry's viewId to a browser
 * action. Reader mode and portrait lock persist the new value through a coroutine in the view
 * model's scope, and privacy mode sets it directly. The collect, dark mode, privacy and portrait
 * entries then close the sheet. The host is cast to BrowserActivity, so these ids only work when
 * the sheet belongs to one.
 */
package app.dialog.click;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.welveno.android.rocketbrowser.dialog.MenuAdapter;
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet;
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel;
import com.jsddx.cfspeedbrowser.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import app.browser.coroutine.PersistBrowserFlag;
import app.browser.coroutine.SaveBooleanSettingTask;
import app.tabs.TabItem;
import util.CurrentProcess;

public final class MenuToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MenuBottomSheet dialog;
    public final MenuItem item;
    public final MenuAdapter.MenuItemToggleViewHolder viewHolder;
    public final MenuHost activity;

    /**
     * menuHost may be null, in which case every toggle is ignored.
     */
    public MenuToggleListener(MenuHost menuHost, MenuBottomSheet menuBottomSheet, MenuItem menuItem, MenuAdapter.MenuItemToggleViewHolder menuItemToggleViewHolder) {
        this.activity = menuHost;
        this.dialog = menuBottomSheet;
        this.item = menuItem;
        this.viewHolder = menuItemToggleViewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        QMUIBottomSheet sheet = this.dialog;
        MenuItem menuItem = this.item;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        // These three checks fail fast if the sheet, item or view holder is null, even when no
        // host is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sheet, "$dialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "$data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        MenuHost menuHost = this.activity;
        if (menuHost != null) {
            int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
            int viewId = menuItem.viewId;
            // Ids not listed below fall through with no action.
            if (viewId == R.id.menu_id_reader_mode) {
                BrowserActivity browserActivity = (BrowserActivity) menuHost;
                BrowserViewModel model = browserActivity.getViewModel();
                // The launch returns at once: the flag is written in the background, the sheet
                // stays open, and the job is cancelled if the view model is cleared first.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PersistBrowserFlag(model, isChecked, null));
            } else if (viewId == R.id.menu_id_collect) {
                // With no current tab nothing is toggled, but the sheet still closes; a current
                // tab must be a BrowserFragment or the cast fails.
                TabItem currentTab = ((BrowserActivity) menuHost).getTabManager().getCurrentTab();
                if (currentTab != null) {
                    ((BrowserFragment) currentTab).toggleCollect();
                }
                sheet.dismiss();
            } else if (viewId == R.id.menu_id_dark_mode) {
                // This only closes the sheet; the isChecked value is not used for this entry.
                sheet.dismiss();
            } else if (viewId == R.id.menu_id_page_join || viewId == R.id.menu_id_fullscreen) {
                // nothing to do for these toggles here
            } else if (viewId == R.id.menu_id_privacy_mode) {
                BrowserActivity privacyActivity = (BrowserActivity) menuHost;
                // Applied on the calling thread before the message is shown, unlike the
                // coroutine-based toggles.
                privacyActivity.getViewModel().setPrivacyMode(isChecked);
                if (isChecked) {
                    CurrentProcess.showMessage(privacyActivity, "已开启无痕浏览", null, 14);
                } else {
                    CurrentProcess.showMessage(privacyActivity, "已关闭无痕浏览", null, 14);
                }
                sheet.dismiss();
            } else if (viewId == R.id.menu_id_lock_portrait) {
                BrowserActivity portraitActivity = (BrowserActivity) menuHost;
                BrowserViewModel portraitModel = portraitActivity.getViewModel();
                // Same pattern as reader mode, but a message is shown and the sheet closes without
                // waiting for the save to finish.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(portraitModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveBooleanSettingTask(portraitModel, isChecked, null));
                if (isChecked) {
                    CurrentProcess.showMessage(portraitActivity, "已开启竖屏锁定", null, 14);
                } else {
                    CurrentProcess.showMessage(portraitActivity, "已关闭竖屏锁定", null, 14);
                }
                sheet.dismiss();
            }
        }
    }
}

/*
 * Builds bottom-sheet dialogs for choosing among options: a static table of search-engine icons by
 * engine id, a helper that inflates the shared cancel footer, and a user-agent picker that marks
 * the preferred entry, reports the clicked one and closes. Click, dismiss and cancel handling are
 * handed to the listener classes in this package.
 */
package app.dialog.click;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;

import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding;
import com.welveno.android.rocketbrowser.ui.BaseActivity;
import com.jsddx.cfspeedbrowser.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Iterator;
import java.util.List;

import model.UserAgent;
import unnamed.ServiceProvider;

public final class SearchEngineDialogs {
    /**
     * Keys 1 to 6 map to drawable resources; SparseIntArray.get returns 0 for any other key unless
     * a default is given.
     */
    public static final SparseIntArray engineIcons;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(1, R.drawable.icon_engine_baidu);
        sparseIntArray.put(2, R.drawable.icon_engine_360);
        sparseIntArray.put(3, R.drawable.icon_engine_wuzhui);
        sparseIntArray.put(4, R.drawable.icon_engine_bing);
        sparseIntArray.put(5, R.drawable.icon_engine_kuake);
        sparseIntArray.put(6, R.drawable.icon_engine_google);
        engineIcons = sparseIntArray;
    }

    public static LayoutBottomSheetCancelBinding inflateCancelBinding(Context context) {
        // Inflated with no parent and not attached, so the root receives its layout params only
        // when the sheet adds it as a footer.
        return LayoutBottomSheetCancelBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_cancel, null, false));

    }

    public static QMUIBottomSheet showUserAgentSheet(BaseActivity baseActivity, List list, kotlin.jvm.functions.Function1 onItemClick) {
        ServiceProvider provider = ServiceProvider.unitTaskA;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "items");
        Iterator iterator = list.iterator();
        // Finds the first preferred entry; e.g. preferred flags false, true, true give 1, while a
        // list with none preferred, or an empty one, gives -1.
        int selectedIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                selectedIndex = -1;
                break;
            } else if (((UserAgent) iterator.next()).preferred) {
                break;
            } else {
                selectedIndex++;
            }
        }
        LayoutBottomSheetCancelBinding cancelBinding = inflateCancelBinding(baseActivity);
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(baseActivity, true);
        builder.setNeedRightMark(true);
        builder.setSkinManager(com.qmuiteam.qmui.skin.QMUISkinManager.defaultInstance(baseActivity));
        builder.setCheckedIndex(selectedIndex);
        CharSequence title = baseActivity.getResources().getText(R.string.text_ua_setting);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "resources.getText(stringResId)");
        builder.setTitle(title);
        builder.setAllowDrag(true);
        Iterator itemIterator = list.iterator();
        while (itemIterator.hasNext()) {
            UserAgent userAgent = (UserAgent) itemIterator.next();
            String name = userAgent.name;
            // The numeric id becomes the row's tag string, and the row order follows the list,
            // which the click listener relies on to map positions back.
            String id = String.valueOf(userAgent.id);
            builder.addItem(new com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel(name, id));
        }
        builder.setGravityCenter(true);
        builder.addContentFooterView(cancelBinding.getRoot());
        // Mode 0 hands the clicked UserAgent, or null, to onItemClick and then dismisses the
        // sheet.
        builder.setOnSheetItemClickListener(new ItemClickListener(onItemClick, list, 0));
        builder.setOnBottomDialogDismissListener(new DismissListener(provider, 0));
        // The sheet must exist before the cancel button can be wired to it, so building comes
        // before the onClick setup; the sheet is returned without being shown.
        QMUIBottomSheet sheet = builder.build();
        QMUIRoundButton btnCancel = cancelBinding.btnCancel;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btnCancel, "btnCancel");
        extensions.OnClickKt.onClick(btnCancel, new BottomSheetDismissListener(sheet, 5));

        return sheet;
    }

}

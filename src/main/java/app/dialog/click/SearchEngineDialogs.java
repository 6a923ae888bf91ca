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

import app.useragent.UserAgent;
import unnamed.ServiceProvider;

public final class SearchEngineDialogs {
    /**
     * Maps engine ids 1 to 6 to their icon drawables; ids without an entry have no icon here.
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
        // Inflated with a null parent, so the layout's root parameters are not applied until the
        // view is attached.
        return LayoutBottomSheetCancelBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_cancel, null, false));

    }

    public static QMUIBottomSheet showSearchEngineSheet(BaseActivity baseActivity, List list, i7.c_2 onItemClick) {
        ServiceProvider provider = ServiceProvider.INSTANCE;
        x4.a_2.l(baseActivity, "context");
        x4.a_2.l(list, "items");
        Iterator iterator = list.iterator();
        // Index of the first entry marked selected, or -1 when none is, and also -1 for an empty
        // list.
        int selectedIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                selectedIndex = -1;
                break;
            } else if (((UserAgent) iterator.next()).selected) {
                break;
            } else {
                selectedIndex++;
            }
        }
        LayoutBottomSheetCancelBinding cancelBinding = inflateCancelBinding(baseActivity);
        f6.f builder = new f6.f(baseActivity, true);
        builder.k = true;
        builder.g = y5.l_2.f(baseActivity);
        // The selected index is handed to the builder, so the sheet opens with that row
        // highlighted.
        builder.l = selectedIndex;
        CharSequence title = baseActivity.getResources().getText(R.string.text_ua_setting);
        x4.a_2.k(title, "resources.getText(stringResId)");
        builder.c = title;
        builder.f = true;
        Iterator itemIterator = list.iterator();
        while (itemIterator.hasNext()) {
            UserAgent userAgent = (UserAgent) itemIterator.next();
            String name = userAgent.name;
            String id = String.valueOf(userAgent.id);
            // Each row uses the user-agent id as a string and its name as the label, in list
            // order, so the list position matches the callback's position.
            builder.i.add(new f6.h_2(id, name));
        }
        builder.h = true;
        builder.b(cancelBinding.rootView);
        builder.n = new ItemClickListener(onItemClick, list, 0);
        builder.d = new DismissListener(provider, 0);
        QMUIBottomSheet sheet = builder.a();
        QMUIRoundButton btnCancel = cancelBinding.btnCancel;
        x4.a_2.k(btnCancel, "btnCancel");
        // The cancel button is wired after build() because it needs the finished sheet to dismiss.
        s7.d0_2.t0(btnCancel, new BottomSheetDismissListener(sheet, 5));

        return sheet;
    }

}

/*
 * An ArrayAdapter over the explorer_menu string array; each entry is shown in the R.id.text view
 * of a layout_popup_menu_item row.
 */
package app.explorer;

import android.widget.ArrayAdapter;

import com.welveno.android.rocketbrowser.ui.BaseActivity;
import com.jsddx.cfspeedbrowser.R;

public final class ExplorerMenuAdapter extends ArrayAdapter {
    public ExplorerMenuAdapter(BaseActivity baseActivity) {
        super(baseActivity, R.layout.layout_popup_menu_item, R.id.text, baseActivity.getResources().getStringArray(R.array.explorer_menu));
    }
}

package app.dialog.click;

import android.widget.CompoundButton;

import app.explorer.ItemActionListener;
import app.media.FileItem;

/**
 * Mode 0 expects an i7.e callback and a CheckboxItem target; any other mode expects an
 * ItemActionListener and a FileItem. A mismatch throws ClassCastException.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object callback;
    public final Object target;
    public final int mode;

    public CheckedChangeListener(int mode, Object callback, Object target) {
        this.mode = mode;

        this.callback= callback;
        this.target = target;
    }

        @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode){
            case 0:
                i7.e onCheckedChange = (i7.e) this.callback;
                CheckboxItem checkboxItem = (CheckboxItem) this.target;
                x4.a_2.l(onCheckedChange, "$onCheckedChange");
                x4.a_2.l(checkboxItem, "$data");
                onCheckedChange.invoke(checkboxItem, Boolean.valueOf(isChecked));
                return;
            default:
                ItemActionListener itemActionListener = (ItemActionListener) this.callback;
                        FileItem fileItem = (FileItem) this.target;
                x4.a_2.l(itemActionListener, "$adapterCallback");
                x4.a_2.l(fileItem, "$item");
                itemActionListener.onItemToggle(fileItem, isChecked);
                return;
        }
    }
}

/*
 * One OnCheckedChangeListener class serves two kinds of checkbox, forwarding a checked change
 * either to a two-argument callback with a CheckboxItem or to an ItemActionListener toggle for a
 * FileItem, as chosen by the mode fixed at construction.
 */
package app.dialog.click;

import android.widget.CompoundButton;

import app.explorer.ItemActionListener;
import app.media.FileItem;

/**
 * Mode 0 expects an kotlin.jvm.functions.Function2 callback and a CheckboxItem target; any other mode expects an
 * ItemActionListener and a FileItem. A mismatch throws ClassCastException.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object callback;
    public final Object target;
    public final int mode;

    /**
     * Nothing is validated here; both arguments are stored as Object and only checked when a
     * change arrives.
     */
    public CheckedChangeListener(int mode, Object callback, Object target) {
        this.mode = mode;

        this.callback= callback;
        this.target = target;
    }

        @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode){
            case 0:
                // In each branch the casts and null checks run on every event, so a wrong or null
                // callback or target fails at the first toggle, not at construction.
                kotlin.jvm.functions.Function2 onCheckedChange = (kotlin.jvm.functions.Function2) this.callback;
                CheckboxItem checkboxItem = (CheckboxItem) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCheckedChange, "$onCheckedChange");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkboxItem, "$data");
                // isChecked is boxed because Function2 takes Object arguments.
                onCheckedChange.invoke(checkboxItem, Boolean.valueOf(isChecked));
                return;
            default:
                ItemActionListener itemActionListener = (ItemActionListener) this.callback;
                        FileItem fileItem = (FileItem) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemActionListener, "$adapterCallback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileItem, "$item");
                itemActionListener.onItemToggle(fileItem, isChecked);
                return;
        }
    }
}

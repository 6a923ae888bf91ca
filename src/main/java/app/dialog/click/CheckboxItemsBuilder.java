/*
 * Collects checkbox rows for a dialog in insertion order, together with a title and an onChecked
 * callback that callers set directly on the fields.
 */
package app.dialog.click;

import android.content.Context;

import java.util.ArrayList;

public final class CheckboxItemsBuilder {
    public final ArrayList items = new ArrayList();
    public kotlin.jvm.functions.Function2 onChecked;
    public String title;
    public final Context context;

    public CheckboxItemsBuilder(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Appends an unchecked item; duplicate texts or tags are kept as separate rows.
     */
    public final void addItem(String text, Integer tag) {
        this.items.add(new CheckboxItem(text, tag));
    }
}

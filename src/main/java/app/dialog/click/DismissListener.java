/*
 * Runs a no-argument callback when a dialog is dismissed; modes 0 and 1 require the callback to be
 * non-null, while any other mode skips a null one without error.
 */
package app.dialog.click;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final kotlin.jvm.functions.Function0 onDismiss;

    public final int mode;
    /**
     * mode picks the null handling in onDismiss, and any value other than 0 or 1 takes the lenient
     * path.
     */
    public DismissListener(kotlin.jvm.functions.Function0 onDismiss, int mode) {
        this.mode = mode;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.onDismiss, "$onDismiss");
                this.onDismiss.invoke();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.onDismiss, "$onDismiss");
                this.onDismiss.invoke();
                return;
            default:
                // Read into a local once so the null test and the call see the same field value.
                kotlin.jvm.functions.Function0 callback = this.onDismiss;
                if (callback != null) {
                    callback.invoke();
                }
                return;
        }
    }
}

package app.dialog.click;

import android.content.DialogInterface;

/**
 * Modes 0 and 1 require a non-null callback; any other mode skips a null one silently.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final i7.a_2 onDismiss;

    public final int mode;
    public DismissListener(i7.a_2 onDismiss, int mode) {
        this.mode = mode;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                x4.a_2.l(this.onDismiss, "$onDismiss");
                this.onDismiss.invoke();
                return;
            case 1:
                x4.a_2.l(this.onDismiss, "$onDismiss");
                this.onDismiss.invoke();
                return;
            default:
                i7.a_2 callback = this.onDismiss;
                if (callback != null) {
                    callback.invoke();
                }
                return;
        }
    }
}

/*
 * Handles the outcome of a storage permission request and of a returning activity-result launch
 * for the browser activity. For a permission result, it dismisses the activity's open dialog and,
 * if access was granted, runs one of two activity actions chosen by the request code. For an
 * activity result, it always runs a third action. Every action is run through CurrentProcess.run
 * with the activity.
 */
package app.browser.callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.permissionx.guolindev.callback.RequestCallback;
import com.welveno.android.rocketbrowser.util.log.AppLogger;
import util.CurrentProcess;

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;

import java.util.List;

public final class StoragePermissionCallback implements ActivityResultCallback, RequestCallback {
    /**
     * Only the value 1 is handled as its own case. Every other value, including 0 and negatives,
     * goes to the default branch.
     */
    public final int requestCode;
    public final BrowserActivity activity;

    public StoragePermissionCallback(BrowserActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    /** Dismisses the activity's dialog and, when granted, runs the action chosen by the request code. */
    @Override
    public final void onResult(boolean granted, List<String> grantedList, List<String> deniedList) {
        int code = requestCode;
        BrowserActivity activity = this.activity;
        // The two branches differ only in which action they run: code 1 runs action 1, and any
        // other code runs action 2.
        switch (code) {
            default: {
                // The dialog is dismissed whether or not access was granted. When access is
                // denied, nothing else happens.
                QMUIBaseDialog dialog = activity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (granted) {
                    CurrentProcess.run(
                            activity,
                            new BrowserActivityAction(activity, 2)
                    );
                    return;
                }
                return;
            }
            case 1:
                BrowserActivity browserActivity = activity;
                QMUIBaseDialog dialog = browserActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (granted) {
                    CurrentProcess.run(
                            browserActivity,
                            new BrowserActivityAction(browserActivity, 1)
                    );
                }
        }
    }


    @Override
    public final void onActivityResult(Object result) {
        BrowserActivity browserActivity = this.activity;
        AppLogger.log("Splash", "onActivityResult for manageExternalStorage");
        // The result object is ignored, so action 3 runs whatever the launched activity returned.
        CurrentProcess.run(
                browserActivity,
                new BrowserActivityAction(browserActivity, 3)
        );
    }
}

package androidx.constraintlayout.core.state;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welveno.android.qrcode.zxing.ZXingView;
import com.welveno.android.rocketbrowser.ui.CodeScanActivity;
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;

import java.io.File;

import app.explorer.ActivityCallbackLambda;
import app.explorer.EditActionLambda;

/**
 * Activity-result callbacks, chosen by kind. Kind 5: the picture picked from CodeScanActivity's
 * gallery button is decoded and its text (null when it holds no code) goes to returnScannedText.
 * Kind 9: an explorer page gets the folder picked in StorageExplorerActivity ("SelectedFolder",
 * with "ChooseMode" 1 copy or 2 move) and copies or moves the selected files there, reporting
 * through EditActionLambda 6 or 7 and leaving edit mode when done.
 */
@SuppressWarnings("rawtypes")
public final class ActivityResultHandler implements ActivityResultCallback {
    private final Object owner;
    private final int kind;

    public ActivityResultHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 5: {
                // A cancelled pick gives no uri; the scanner restarts in onStart.
                if (result == null) {
                    return;
                }
                CodeScanActivity activity = (CodeScanActivity) owner;
                activity.returnScannedText(ZXingView.decodeQRCode(activity, (Uri) result));
                return;
            }
            case 9: {
                BaseExplorerEditableActivity activity = (BaseExplorerEditableActivity) owner;
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                // -1 is Activity.RESULT_OK; a cancelled picker or one without data changes nothing
                // and leaves edit mode on.
                if (activityResult.getResultCode() != -1 || data == null) {
                    return;
                }
                String path = data.getStringExtra("SelectedFolder");
                // Without a folder path there is nothing to copy or move to.
                if (path == null) {
                    return;
                }
                // -1 when the extra is missing; any mode other than 1 or 2 falls through and does
                // nothing.
                int chooseMode = data.getIntExtra("ChooseMode", -1);
                if (chooseMode == 1) {
                    // Both modes share the completion callback (kind 2); only the EditActionLambda
                    // kind, 6 or 7, tells copy from move.
                    activity.getEditModeViewModel().copyTo(activity, new File(path), new EditActionLambda(6, activity), new ActivityCallbackLambda(activity, 2));
                } else if (chooseMode == 2) {
                    activity.getEditModeViewModel().moveTo(activity, new File(path), new EditActionLambda(7, activity), new ActivityCallbackLambda(activity, 2));
                }
                return;
            }
            default:
                // An unknown kind fails only when a result arrives, not when the handler is built.
                throw new IllegalArgumentException("No activity result handler of kind " + kind);
        }
    }
}

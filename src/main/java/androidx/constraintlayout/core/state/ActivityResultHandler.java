package androidx.constraintlayout.core.state;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;

import java.io.File;

import app.explorer.ActivityCallbackLambda;
import app.explorer.EditActionLambda;

/**
 * Activity-result callbacks, chosen by kind. Kind 9: an explorer page gets the folder picked in
 * StorageExplorerActivity ("SelectedFolder", with "ChooseMode" 1 copy or 2 move) and copies or
 * moves the selected files there, reporting through EditActionLambda 6 or 7 and leaving edit
 * mode when done.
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
        if (kind != 9) {
            throw new IllegalArgumentException("No activity result handler of kind " + kind);
        }
        BaseExplorerEditableActivity activity = (BaseExplorerEditableActivity) owner;
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.getData();
        if (activityResult.getResultCode() != -1 || data == null) {
            return;
        }
        String path = data.getStringExtra("SelectedFolder");
        if (path == null) {
            return;
        }
        int chooseMode = data.getIntExtra("ChooseMode", -1);
        if (chooseMode == 1) {
            activity.getEditModeViewModel().copyTo(activity, new File(path), new EditActionLambda(6, activity), new ActivityCallbackLambda(activity, 2));
        } else if (chooseMode == 2) {
            activity.getEditModeViewModel().moveTo(activity, new File(path), new EditActionLambda(7, activity), new ActivityCallbackLambda(activity, 2));
        }
    }
}

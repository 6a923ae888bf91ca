package androidx.constraintlayout.core.state;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.welveno.android.qrcode.zxing.ZXingView;
import com.welveno.android.rocketbrowser.ui.CodeScanActivity;

/**
 * Activity-result callbacks, chosen by kind. Kind 5: the picture picked from CodeScanActivity's
 * gallery button is decoded and its text (null when it holds no code) goes to returnScannedText.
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
            default:
                throw new IllegalArgumentException("No activity result handler of kind " + kind);
        }
    }
}

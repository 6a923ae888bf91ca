/*
 * Scans QR codes with the camera, or from a picture chosen through the system media picker, and
 * returns the decoded text to the caller. onCreate inflates and checks the layout, makes this
 * activity the scan view's delegate and wires the gallery button. The camera preview runs between
 * onStart and onStop, and onDestroy stops it and detaches the delegate. returnScannedText finishes
 * with the text as a result, or shows a toast and keeps scanning when the text is blank.
 */
package com.welveno.android.rocketbrowser.ui;

import util.CurrentProcess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.core.state.ActivityResultHandler;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.qrcode.zxing.ZXingView;
import com.welveno.android.rocketbrowser.databinding.ActivityCodeScanBinding;
import com.jsddx.cfspeedbrowser.R;

import app.launch.CodeScanGalleryClick;

import m1.ScanCodeView;
import m1.ScanDelegate;

import kotlin.text.StringsKt;

import extensions.OnClickKt;

import kotlin.jvm.internal.Intrinsics;

public final class CodeScanActivity extends BaseActivity implements ScanDelegate {
    public ActivityCodeScanBinding binding;
    /**
     * Registered while the activity is constructed, since result launchers must be registered
     * before the activity is started.
     */
    public final ActivityResultLauncher pickMediaLauncher;

    public CodeScanActivity() {
        ActivityResultLauncher launcher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new ActivityResultHandler(this, 5));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.pickMediaLauncher = launcher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CurrentProcess.active = false;

        View inflate = getLayoutInflater().inflate(R.layout.activity_code_scan, null, false);
        // Tracks the id being looked up so the thrown exception names the first missing view.
        int missingId = R.id.btn_pick_photo;
        AppCompatTextView _btn_pick_photo = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btn_pick_photo);
        if (_btn_pick_photo != null) {
            missingId = R.id.image;
            AppCompatImageView _image = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.image);
            if (_image != null) {
                missingId = R.id.zxingview;
                ZXingView _zxingview = (ZXingView) ViewBindings.findChildViewById(inflate, R.id.zxingview);
                if (_zxingview != null) {
                    ConstraintLayout _root = (ConstraintLayout) inflate;
                    this.binding = new ActivityCodeScanBinding(_root, _btn_pick_photo, _image, _zxingview);

                    setContentView(_root);

                    // binding was assigned just above, so this guard cannot throw here.
                    ActivityCodeScanBinding activityCodeScanBinding = this.binding;
                    if (activityCodeScanBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // From here the scan view reports its events to this activity.
                    activityCodeScanBinding.zxingview.setDelegate(this);

                    ActivityCodeScanBinding activityCodeScanBinding2 = this.binding;
                    if (activityCodeScanBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatTextView btnPickPhoto = activityCodeScanBinding2.btnPickPhoto;
                    Intrinsics.checkNotNullExpressionValue(btnPickPhoto, "btnPickPhoto");
                    // The gallery button is handled by CodeScanGalleryClick, which receives this
                    // activity.
                    OnClickKt.onClick(btnPickPhoto, new CodeScanGalleryClick(this));
                    return;
                }
            }
        }
        // Reached only if a required view is missing, in which case binding stays unset.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // If onCreate threw before binding was set, this check throws instead of touching the scan
        // view.
        ActivityCodeScanBinding activityCodeScanBinding = this.binding;
        if (activityCodeScanBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ScanCodeView scanView = activityCodeScanBinding.zxingview;
        scanView.stopPreview();
        // Clearing the delegate stops the scan view from calling back into a destroyed activity.
        scanView.delegate = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        ActivityCodeScanBinding activityCodeScanBinding = this.binding;
        if (activityCodeScanBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityCodeScanBinding.zxingview.startPreview();
        ActivityCodeScanBinding activityCodeScanBinding2 = this.binding;
        if (activityCodeScanBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ScanCodeView scanView = activityCodeScanBinding2.zxingview;
        // Spotting is switched on before the preview starts, so the check below can request a
        // frame.
        scanView.spotting = true;
        scanView.startPreview();
        // A single preview frame is requested only when spotting is on and the camera is open; a
        // camera error is printed and does not stop the activity from starting.
        if (scanView.spotting && scanView.preview.isOpen()) {
            try {
                scanView.camera.setOneShotPreviewCallback(scanView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The scan box is made visible when the layout provides one.
        View boxView = scanView.boxView;
        if (boxView != null) {
            boxView.setVisibility(0);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        ActivityCodeScanBinding activityCodeScanBinding = this.binding;
        if (activityCodeScanBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Paired with startPreview in onStart, so the camera runs only while the activity is
        // started.
        activityCodeScanBinding.zxingview.stopPreview();
    }

    public final void returnScannedText(String scannedText) {
        // Null text, or text of only whitespace such as "  ", shows a toast and leaves the scanner
        // open.
        if (scannedText == null || StringsKt.isBlank(scannedText)) {
            CurrentProcess.showToast(this, "未发现二维码", null, 14);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("scannedText", scannedText);
        // -1 is RESULT_OK; the caller reads the text from the "scannedText" extra.
        setResult(-1, intent);
        finish();
    }
}

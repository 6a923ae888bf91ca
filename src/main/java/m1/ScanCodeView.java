package m1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Camera scanner view: shows the back camera's picture with a scan box over it and, while
 * spotting, hands camera frames one at a time to {@link #processData} and the text found to the
 * delegate.
 */
public abstract class ScanCodeView extends FrameLayout implements Camera.PreviewCallback {
    private static final String TAG = "ScanCodeView";

    public final CameraPreview preview;
    public final View boxView;
    public Camera camera;
    public ScanDelegate delegate;
    /** Frames are decoded only while this is set. */
    public boolean spotting;

    public ScanCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new CameraPreview(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(dp(2), Color.parseColor("#2F8CFF"));
        boxView = new View(context);
        boxView.setBackground(frame);
        boxView.setVisibility(View.GONE);
        addView(boxView, new LayoutParams(dp(240), dp(240), Gravity.CENTER));
    }

    /**
     * Example: 240 dp at density 3.0 gives 720 px; the cast drops any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDelegate(ScanDelegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the back camera (the first camera when none faces back) and starts its preview. */
    public void startPreview() {
        // Keeps a single camera; a second call leaves the open one in use.
        if (camera != null) {
            return;
        }
        try {
            // Opening throws when the camera is busy or not allowed; the view then stays without a
            // camera.
            camera = Camera.open(backCameraId());
        } catch (RuntimeException e) {
            Log.w(TAG, "Camera could not be opened", e);
            camera = null;
        }
        if (camera != null) {
            preview.setCamera(camera);
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        // Without a back-facing camera, id 0 is used. With no camera at all, opening fails and is
        // caught.
        return 0;
    }

    /** Stops spotting, hides the scan box and releases the camera. */
    public void stopPreview() {
        // Cleared first, so a decode still running drops its result in onFrameDecoded.
        spotting = false;
        boxView.setVisibility(View.GONE);
        if (camera == null) {
            return;
        }
        preview.stopCameraPreview();
        preview.setCamera(null);
        // The callback is detached before release, so no frame arrives for a released camera.
        camera.setOneShotPreviewCallback(null);
        camera.release();
        // After this, frames and decode results from the old camera fail the camera check.
        camera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // Ignores frames from a camera other than the current one and frames after spotting
        // stopped.
        if (!spotting || data == null || frameCamera != camera) {
            return;
        }
        Camera.Size size;
        try {
            size = frameCamera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            Log.w(TAG, "Preview size unavailable", e);
            return;
        }
        final int width = size.width;
        final int height = size.height;
        // Decoding runs off the main thread. post brings the result back to the UI thread, where
        // camera and spotting are read.
        new Thread(() -> {
            final String text = processData(data, width, height);
            post(() -> onFrameDecoded(frameCamera, text));
        }, TAG).start();
    }

    private void onFrameDecoded(Camera frameCamera, String text) {
        // The camera may have been stopped or replaced while this frame was decoding.
        if (!spotting || frameCamera != camera) {
            return;
        }
        if (text != null && !text.isEmpty()) {
            // Cleared before the delegate call, so each spotting run delivers one result.
            spotting = false;
            if (delegate != null) {
                delegate.returnScannedText(text);
            }
            return;
        }
        // Nothing found in this frame: ask for the next one.
        if (preview.isOpen()) {
            // One-shot: the next frame is asked for only after this decode ends, keeping at most
            // one decode running.
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** Decodes a camera frame (NV21 luminance first) and returns the text of the code, or null. */
    public abstract String processData(byte[] data, int width, int height);
}

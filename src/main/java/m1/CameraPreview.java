/*
 * A SurfaceView that attaches a Camera to its own holder and keeps the preview running only while
 * a camera is set and the surface exists. Two flags carry the state: surfaceCreated follows the
 * holder callbacks, and previewing follows successful start and stop calls. Both setCamera and
 * surfaceCreated try to start, so whichever of them comes second starts the preview.
 * surfaceChanged restarts the preview and surfaceDestroyed stops it.
 */
package m1;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Surface showing the camera picture; the preview runs while a camera is set and the surface
 * exists.
 */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";

    private Camera camera;
    private boolean surfaceCreated;
    private boolean previewing;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null && surfaceCreated) {
            startCameraPreview();
        }
    }

    public boolean isOpen() {
        return camera != null && previewing && surfaceCreated;
    }

    public void startCameraPreview() {
        // The previewing guard turns a repeated start into a no-op, for example when both
        // setCamera and surfaceCreated call in. A start that throws leaves previewing false, so a
        // later call tries again.
        if (camera == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            // Portrait screen over a sensor mounted in landscape.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Camera preview could not start", e);
        }
    }

    public void stopCameraPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, "Camera preview could not stop", e);
        }
        // Cleared even when stopPreview throws, so the next start is not skipped.
        previewing = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
        startCameraPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        // Stopping first is required because startCameraPreview returns at once while previewing
        // is still set.
        stopCameraPreview();
        startCameraPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
        stopCameraPreview();
    }
}

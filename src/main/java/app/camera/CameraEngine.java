/*
 * Single shared wrapper around the android.hardware.Camera API that opens a front or back camera,
 * binds it to a SurfaceTexture and starts a 4:3 preview. Callers open a camera first, then call
 * startPreview, which stores the texture and hands off to configureAndStartPreview for size and
 * focus. The camera handle, previewing flag, texture and facing are shared state that
 * releaseCamera and switchCamera reset and reuse.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头管理工具
 */
public class CameraEngine {

    private static final String TAG = "CameraEngine";
    private static final float PREVIEW_RATIO = 1.3333334f;

    private static final int FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    private static final int FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private Camera camera = null;
    private SurfaceTexture surfaceTexture;
    private boolean previewing = false;
    private Camera.Parameters parameters;

    /**
     * Facing of the last camera opened; it starts at 0, which equals CAMERA_FACING_BACK, so
     * switchCamera before any open goes to the front camera.
     */
    private int cameraType;

    private static CameraEngine instance;

    private CameraEngine() {

    }

    public static CameraEngine getInstance() {
        if (instance == null) {
            instance = new CameraEngine();
        }
        return instance;
    }

    /**
     * 设定输出尺寸、对焦方式 在此只关注预览尺寸
     */
    private void configureAndStartPreview() {
        if (camera != null) {
            parameters = camera.getParameters();
            // Picks the narrowest supported size at least 800 wide within 0.03 of 4:3; e.g. from
            // 640x480, 800x600 and 1280x960 it picks 800x600.
            Camera.Size previewSize = CameraUtils.chooseOptimalSize(parameters.getSupportedPreviewSizes(),
                    PREVIEW_RATIO, 800);

            parameters.setPreviewSize(previewSize.width, previewSize.height);

            // Display rotation is a fixed 90 degrees, whichever camera is open.
            camera.setDisplayOrientation(90);

            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            // Continuous-video focus is set only when listed; otherwise the current focus mode
            // stays.
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            camera.startPreview();
            previewing = true;

            // Re-reads parameters after starting, so the logs show the values the camera actually
            // accepted.
            parameters = camera.getParameters();
            Log.i(TAG, "最终设置:PreviewSize--With = " + parameters
                    .getPreviewSize().width + "Height = " + parameters
                    .getPreviewSize().height);
            Log.i(TAG, "最终设置:PictureSize--With = " + parameters
                    .getPictureSize().width + "Height = " + parameters
                    .getPictureSize().height);
        }
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * Opens the first back-facing camera; returns false and changes nothing if none exists.
     */
    public boolean openBackCamera() {
        int numCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == FACING_BACK) {
                camera = Camera.open(i);
                cameraType = FACING_BACK;
                return true;
            }
        }
        return false;
    }

    public boolean openFrontCamera() {
        int numCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == FACING_FRONT) {
                camera = Camera.open(i);
                cameraType = FACING_FRONT;
                return true;
            }
        }
        return false;
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        // Stops a running preview first so parameters can be changed and preview restarted.
        if (previewing) {
            camera.stopPreview();
        }
        if (camera != null) {
            this.surfaceTexture = surfaceTexture;
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (IOException e) {
                e.printStackTrace();
            }
            configureAndStartPreview();
        }

    }

    public void releaseCamera() {
        if (camera != null) {
            // previewing is reset here so a later startPreview does not call stopPreview on a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
            camera.release();
            camera = null;
        }
    }

    public void switchCamera() {
        releaseCamera();
        // Opens the opposite of the last facing; if that open fails, camera stays null and
        // startPreview does nothing.
        if (cameraType == FACING_FRONT) {
            openBackCamera();
        }else {
            openFrontCamera();
        }
        startPreview(surfaceTexture);
    }
}

/*
 * Drives the legacy android.hardware.Camera API: it opens a back or front camera, sets continuous
 * video focus when that mode is offered, applies a preview size picked against the requested
 * dimensions, and sends preview frames into a SurfaceTexture. All methods share the single camera
 * field, so openCamera must run before preview, zoom, flash or orientation calls can act on a
 * device. startPreview keeps the texture even when no camera is open, which lets switchCamera
 * close the device, flip the facing flag, reopen and reattach that texture. Both releaseCamera and
 * closeCamera stop and release the device and then clear the field.
 */
package com.solrino.uxglview.picedit;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public class CameraController {
    private static final String TAG = "com.solrino.uxglview.picedit.a";
    private Context context;
    private int previewWidth;


    private int previewHeight;
    private SurfaceTexture surfaceTexture = null;
    /**
     * The constructor takes height before width, and each argument is stored into the field of its
     * own name.
     */
    public CameraController(Context context,int height,int width) {
        this.context = context;
        previewWidth = width;
        previewHeight = height;
    }
    /**
     * Tries the supported sizes in falling order of preference and takes the first match each
     * time, in the order the platform lists them. The order is: exact size, then the same aspect
     * ratio with at least the requested height, then both sides at least the request, then width
     * alone, then height alone, and finally the last listed size.
     */
    private Camera.Size chooseBestPreviewSize(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

        for (Camera.Size size : previewSizes) {
            if (size.width == previewWidth && size.height ==previewHeight) {
                return size;
            }
        }

        for (Camera.Size size : previewSizes) {
            // The ratio is checked in integer arithmetic. For a 1280x720 request, 1920x1080 passes
            // because 1080*1280/720 = 1920. A previewHeight of zero throws ArithmeticException,
            // which openCamera's catch logs.
            if (size.width == size.height * previewWidth / previewHeight && size.height >= previewHeight) {
                return size;
            }
        }

        for (Camera.Size size : previewSizes) {
            if (size.width >= previewWidth && size.height >= previewHeight) {
                return size;
            }
        }

        for (Camera.Size size : previewSizes) {
            if (size.width >= previewWidth) {
                return size;
            }
        }

        for (Camera.Size size : previewSizes) {
            if (size.height >= previewHeight) {
                return size;
            }
        }

        return previewSizes.get(previewSizes.size() - 1);
    }

    /**
     * Clears the preview callback before stopping, but leaves the preview texture attached, unlike
     * closeCamera.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Sets which facing openCamera looks for; only switchCamera changes it.
     */
    private boolean backCamera = true;

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    /**
     * Returns the first camera id with the requested facing, paired with its info, or null when no
     * camera faces that way.
     */
    public Pair<Camera.CameraInfo, Integer> findCameraInfo(boolean backCamera) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int facing = backCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int ix = 0; ix < numberOfCameras; ix++) {
            Camera.getCameraInfo(ix, cameraInfo);
            if (cameraInfo.facing == facing) {
                return new Pair<>(cameraInfo, ix);
            }
        }

        return null;
    }


    /**
     * Returns 1 when no camera is open.
     */
    public int getMaxZoom2() {
        if (camera != null)
            return camera.getParameters().getMaxZoom();
        return 1;
    }

    public int getZoom2() {
        if (camera != null)
            return camera.getParameters().getZoom();
        return 1;
    }

    public boolean isFrontCamera() {
        return !backCamera;
    }

    public void openCamera() {
        int cameraCount = getCameraCount();
        if (cameraCount > 0) {
            // Any failure is logged. A null lookup or a failed open leaves camera unset, and a
            // later failure leaves it open but only partly configured.
            try {
                camera = Camera.open(findCameraInfo(backCamera).second);
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                Camera.Size bestSize = chooseBestPreviewSize(camera);
                parameters.setPreviewSize(bestSize.width, bestSize.height);
                camera.setParameters(parameters);
                camera.autoFocus(null);
                Log.e(TAG, "Best Size :(" + String.valueOf(bestSize.width) + "," + String.valueOf(bestSize.height) + ")");
            } catch (Exception e) {
                Log.e(TAG, "Failed to open camera", e);
            }
        }
    }

    private Camera camera;

    public void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            try {
                camera.setPreviewTexture(null);
            } catch (IOException e) {
                // ignored
            }
            camera.release();
            camera = null;
        }
    }


    public void setDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera) {
        try {
            android.hardware.Camera.CameraInfo info =
                    new android.hardware.Camera.CameraInfo();

            // getRotation gives an index from 0 to 3, and multiplying by 90 turns it into degrees.
            // Any exception here, including one from an unknown id, is swallowed.
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
            android.hardware.Camera.getCameraInfo(cameraId, info);
            Log.e("YYY", "rotation:" + String.valueOf(rotation));

            int result;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The display rotation is applied first. At rotation 0 the front value is mirrored,
                // so 270 becomes 90, and the back value is kept in 0..359, so 90 stays 90.
                result = (360 - (info.orientation + rotation) % 360) % 360; // compensate the mirror
            } else { // back-facing
                // For example, a sensor orientation of 90 with a display rotation of 270 gives (90
                // - 270 + 360) % 360 = 180.
                result = (info.orientation - rotation + 360) % 360;
            }
            Log.e("YYY", "result:" + String.valueOf(result));


            this.camera.setDisplayOrientation(result);
        }
        catch (Exception e)
        {

        }


    }

    public void startPreview(SurfaceTexture surface) {
        // The texture is stored before the null check so that switchCamera can attach it once a
        // camera opens.
        surfaceTexture = surface;
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (IOException e) {
            // ignored
        }
    }

    public void switchCamera() {
        // Checks that the other facing exists before closing, so a device with one camera keeps
        // its current camera open.
        if (findCameraInfo(!backCamera) == null) {
            return;
        }
        closeCamera();
        backCamera = !backCamera;
        openCamera();
        // openCamera may leave camera null on failure, and the preview restarts only if a texture
        // was given earlier.
        if (surfaceTexture != null && camera != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }
    }

    /**
     * Records the mode last set by toggleFlash rather than reading it from the camera, and it is
     * not reset when the camera switches or reopens.
     */
    private boolean torchOn = false;

    public void toggleFlash() {
        if (camera != null) {
            // On a front camera the flash mode and torchOn both stay unchanged.
            if (isFrontCamera()) {
                return;
            }
            torchOn = !torchOn;
            Camera.Parameters parameter = camera.getParameters();
            if (torchOn) {
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            camera.setParameters(parameter);
        }
    }

    public void setZoom(int value) {
        // The value is passed to the parameters as is; the camera accepts values from 0 to the
        // maximum that getMaxZoom2 reports.
        Camera.Parameters params = camera.getParameters();
        if (params == null) {
            return;
        }

        params.setZoom(value);
        camera.setParameters(params);
    }

}

package com.solrino.live.mediarender.devices;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * The live camera, on the android.hardware.Camera API: opens the front or back camera at the
 * preview size nearest the one asked for, at a frame rate range that holds the one asked for, and
 * feeds its preview into a SurfaceTexture. A switch reopens the other camera with the same
 * settings and keeps a running preview running. All calls come from the render thread.
 */
public class CameraDevice {

    private static final String TAG = "CameraDevice";

    private Camera camera;
    private int cameraId = -1;
    private boolean front = true;
    private int requestWidth = 720;
    private int requestHeight = 1280;
    private int frameRate = 20;
    private SurfaceTexture previewTexture;
    private boolean previewing = false;

    /**
     * The camera API needs no context; the parameter is the render thread's.
     */
    public CameraDevice(Context context) {
    }

    /**
     * width x height is the portrait size wanted; cameras list their sizes landscape, so the
     * nearest of those to height x width is taken.
     */
    public boolean openCamera(boolean isFront, int width, int height, int frameRate) {
        release();
        this.front = isFront;
        this.requestWidth = width;
        this.requestHeight = height;
        this.frameRate = frameRate;
        int facing = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        int id = -1;
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        // A device without the wanted facing falls back to its first camera.
        if (id == -1 && count > 0) {
            id = 0;
            Camera.getCameraInfo(0, info);
            this.front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        if (id == -1) {
            Log.e(TAG, "no camera");
            return false;
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera " + id + " failed", e);
            camera = null;
            return false;
        }
        cameraId = id;
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = chooseSize(parameters.getSupportedPreviewSizes(), height, width);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            int[] range = chooseFpsRange(parameters.getSupportedPreviewFpsRange(), frameRate * 1000);
            if (range != null) {
                parameters.setPreviewFpsRange(range[0], range[1]);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // The camera's defaults stay in force.
            Log.w(TAG, "camera parameters not applied", e);
        }
        return true;
    }

    private static Camera.Size chooseSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width * size.height - (long) width * height)
                    + Math.abs(size.width - width) + Math.abs(size.height - height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    private static int[] chooseFpsRange(List<int[]> ranges, int fps) {
        if (ranges == null || ranges.isEmpty()) {
            return null;
        }
        int[] best = null;
        for (int[] range : ranges) {
            int min = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
            int max = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
            if (min <= fps && fps <= max) {
                // The narrowest range holding the rate keeps it steadiest.
                if (best == null || max - min < best[1] - best[0]) {
                    best = new int[]{min, max};
                }
            }
        }
        if (best == null) {
            int[] last = ranges.get(ranges.size() - 1);
            best = new int[]{last[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], last[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]};
        }
        return best;
    }

    /**
     * The landscape preview size in use; null with no open camera.
     */
    public Camera.Size getPreviewSize() {
        if (camera == null) {
            return null;
        }
        return camera.getParameters().getPreviewSize();
    }

    public boolean isFrontCamera() {
        return front;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        previewTexture = surfaceTexture;
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            Log.e(TAG, "setPreviewTexture failed", e);
        }
    }

    public void startPreview() {
        if (camera == null) {
            return;
        }
        camera.startPreview();
        previewing = true;
    }

    /**
     * value 1 is the front camera, anything else the back one. Nothing happens when that camera
     * is already open.
     */
    public void switchCamera(int value) {
        boolean toFront = value == 1;
        if (camera != null && toFront == front) {
            return;
        }
        boolean wasPreviewing = previewing;
        SurfaceTexture texture = previewTexture;
        if (!openCamera(toFront, requestWidth, requestHeight, frameRate)) {
            return;
        }
        if (texture != null) {
            setPreviewTexture(texture);
            if (wasPreviewing) {
                startPreview();
            }
        }
    }

    /**
     * Stops the preview and frees the camera; safe to call again.
     */
    public void release() {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.setPreviewCallback(null);
        } catch (RuntimeException e) {
            Log.w(TAG, "stopPreview failed", e);
        }
        camera.release();
        camera = null;
        previewing = false;
    }
}

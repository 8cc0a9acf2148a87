/*
 * Drives an OCR photo-capture screen by connecting an OcrView to a CameraSurfaceView. start
 * records the start time, tells the view verification has begun, installs an OcrCallback and only
 * then creates the camera view, registering itself for camera events. Through that callback the
 * view takes photos, toggles the flash, restarts the preview, passes frames on to OCRActivity, and
 * reports close clicks. Camera events come back through onError, onVerifyFinished and
 * onSurfaceChanged. The OcrFlowController set by setCallback supplies the current stage and
 * receives errors and close clicks. takenPicture is shared state: a finished photo sets it, a
 * preview restart clears it, and getTakenPicture reads it.
 */
package i2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dtf.face.camera.CameraSurfaceView;
import com.dtf.face.log.RecordService;
import com.dtf.face.ocr.ui.OCRActivity;

import ocr.OcrCapture;
import ocr.OcrConstants;

import f2.OcrFlowController;
import f2.OcrView;

import u1.CameraCallback;
import u1.CameraInterface;
import u1.PhotoCallback;
import u1.PreviewFrame;

public class ElneDorPresenter implements OcrCapture, CameraCallback {

    public Activity activity;
    public OcrView ocrView;
    public OcrFlowController callback;
    public CameraSurfaceView cameraView = null;
    /**
     * Stays -1 until start runs; if onVerifyFinished came first, its cost would be the clock value
     * plus one.
     */
    public long startTime = -1;

    public Bitmap takenPicture;
    @Override
    public Bitmap getTakenPicture() {
        return takenPicture;
    }

    @Override
    public void start(Activity activity, final OcrView ocrView) {
        startTime = System.currentTimeMillis();
        this.activity = activity;
        this.ocrView = ocrView;
        if (this.ocrView != null) {
            this.ocrView.onVerifyBegin();
        }

        // 设置OCR界面的方法回调
        ocrView.setOCRCallback(new OcrView.OcrCallback() {

            // Separate timestamps throttle photo taking, frame handling and preview restarts
            // independently; starting at -1 lets the first call of each pass.
            private long lastTakePhotoTime = -1;
            private long lastFrameTime = -1;
            private long lastRestartTime = -1;

            @Override
            public SurfaceView getPreviewView() {
                // Returns null until start has finished, because cameraView is assigned only after
                // this callback is installed.
                return cameraView;
            }

            @Override
            public OcrConstants.OcrStep getStage() {
                // Without a controller the stage falls back to the front-side step.
                if (callback != null) {
                    return callback.getCurrentStage();
                }
                return OcrConstants.OcrStep.DTFOCRVerifyFront;
            }

            @Override
            public void takePhoto() {
                // Calls within 1000 ms of the last accepted one are ignored. Example: an accepted
                // call at 5000 makes a call at 5800 return, while one at 6001 goes through.
                if (System.currentTimeMillis() - lastTakePhotoTime > 1000) {
                    lastTakePhotoTime = System.currentTimeMillis();
                    if (cameraView != null) {
                        final CameraInterface cameraInterface = cameraView.getCameraInterface();
                        if (cameraInterface != null) {
                            // The camera is captured before the photo is taken, so onPhotoTaken
                            // stops the preview of that same camera instance.
                            final Camera previewCamera = cameraInterface.getCamera();
                            cameraInterface.takePhoto(new PhotoCallback() {

                                @Override
                                public void onPhotoTaken(Bitmap bitmap) {
                                    // The bitmap is stored here and pushed to the view, so
                                    // getTakenPicture and the view both see the new photo.
                                    takenPicture = bitmap;
                                    if (ElneDorPresenter.this.ocrView != null) {
                                        ElneDorPresenter.this.ocrView.setTakenPicture(bitmap);
                                    }

                                    if (null != previewCamera) {
                                        previewCamera.stopPreview();
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public boolean setFlashOn(boolean isFlashOn) {
                if (cameraView != null) {
                    // Returns false when no camera view exists yet; otherwise the result comes
                    // from the camera view.
                    return cameraView.a(isFlashOn);
                }
                return false;
            }

            @Override
            public void restartPreview() {
                if(System.currentTimeMillis() - lastRestartTime > 1000) {
                    lastRestartTime = System.currentTimeMillis();
                    // Clearing the stored photo first means getTakenPicture returns null after a
                    // restart, until a new photo arrives.
                    takenPicture = null;
                    CameraSurfaceView cameraSurfaceView = cameraView;
                    CameraInterface cameraInterface = cameraSurfaceView.getCameraInterface();
                    if (cameraInterface != null) {
                        Camera camera = cameraInterface.getCamera();
                        if (camera != null) {
                            camera.startPreview();
                        }
                    }
                }
            }

            @Override
            public void onOcrFrame(Bitmap bitmap, RectF rectF) {
                // Frames use the same 1000 ms throttle, so at most about one frame per second
                // reaches OCRActivity.
                if (System.currentTimeMillis() - lastFrameTime > 1000) {
                    lastFrameTime = System.currentTimeMillis();

                    Activity activity = ElneDorPresenter.this.activity;
                    // Frames are handed on only when the host is an OCRActivity; any other host is
                    // recorded as an invalidOCRActivity event under its class name.
                    if (activity != null && activity instanceof OCRActivity) {
                        ((OCRActivity) activity).p(bitmap, rectF, "camera");
                    } else {
                        RecordService.getInstance().recordEvent(4, "invalidOCRActivity",
                                "errMsg", ElneDorPresenter.this.activity.getClass().getName());
                    }
                }
            }

            @Override
            public void onClickClose() {
                if (callback != null) {
                    callback.onTakePhotoCloseClick();
                }
            }
        });

        // 初始化cameraView
        cameraView = new CameraSurfaceView(activity, null);
        // The camera callback is registered after creation, so camera events reach this presenter
        // only once start has run.
        cameraView.b(activity, false, false, null);
        cameraView.setCameraCallback(this);
    }

    @Override
    public void setCallback(OcrFlowController callback) {
        this.callback = callback;
    }

    @Override
    public void onCameraStarted() {

    }

    @Override
    public void onError(int errCode, Throwable cause) {
        // Maps camera error codes 100, 101 and 102 to distinct error strings, and any other code
        // to one shared default; only code 101 also records its cause.
        String errCodeStr;
        switch (errCode) {
            case 100:
                errCodeStr = "Z1002";
                break;
            case 101:
                if (cause != null) {
                    RecordService.getInstance().recordException(cause);
                }
                errCodeStr = "Z1020";
                break;
            case 102:
                errCodeStr = "Z1021";
                break;
            default:
                errCodeStr = "Z7001";
                break;
        }
        // Without a controller the mapped error is dropped.
        if (callback != null) {
            callback.onError(errCodeStr);
        }
    }

    @Override
    public void onVerifyFinished() {
        // The elapsed time since start is logged together with the current stage, or the marker
        // iOCRCallbackIsNull when no controller is set.
        long takePhotoCost = System.currentTimeMillis() - startTime;
        OcrConstants.OcrStep currentStep = callback != null ? callback.getCurrentStage() : null;
        RecordService.getInstance().recordEvent(
                2,
                "elneDor",
                "takePhotoCost", String.valueOf(takePhotoCost),
                "stage",
                currentStep == null? "iOCRCallbackIsNull":currentStep.toString());

        if (this.ocrView != null) {
            this.ocrView.onVerifyEnd();
        }
    }

    @Override
    public void onPreviewFrame(PreviewFrame frame) {
    }

    @Override
    public void onSurfaceChanged(double ratio_w, double ratio_h) {
        if (cameraView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
            // The smaller of the two ratios decides the layout: if width is smaller, width stays
            // MATCH_PARENT and height is derived; otherwise height stays MATCH_PARENT and width is
            // derived.
            if (ratio_w < ratio_h) { // 高 > 宽
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) (ViewGroup.LayoutParams.MATCH_PARENT / (1.0 * ratio_w) * ratio_h);
            } else {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = (int) (ViewGroup.LayoutParams.MATCH_PARENT / (1.0 * ratio_h) * ratio_w);
            }
            cameraView.setLayoutParams(params);
            cameraView.setBackgroundColor(Color.TRANSPARENT);
        }
        // The view gets the same ratios even when no camera view exists.
        if (ocrView != null) {
            ocrView.onSurfaceChanged(ratio_w, ratio_h);
        }
    }
}

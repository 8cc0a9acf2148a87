/*
 * Applies one successful OCR result to the controller and the facade listener, then reports
 * success. It sets the side from the requesting listener, clears loading, then pushes name and
 * number for a front side or marks the back as recognized. The controller's bitmap is sent only
 * while the controller isn't finished. The identity callback gets code 1000, and an event records
 * the elapsed time.
 */
package elnedor;

import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.ocr.verify.DTFOcrFacade;
import com.dtf.face.verify.IOcrResultCallback;

import app.face.FaceParams;

public class OcrResultTask implements Runnable {
    public final ElneDorController.OcrIdentifyListener callback;
    public final OCRInfo info;

    @Override
    public void run() {
        // The side comes from the listener that made the request and overwrites the parsed value,
        // so every later check in run uses the requester's side.
        this.info.isFront = this.callback.isFront;
        ElneDorController controller = this.callback.controller;
        controller.setLoading(false);
        if (this.info.isFront) {
            IOcrResultCallback impl = DTFOcrFacade.ocrListener;
            if (impl != null) {
                impl.updateOcrInfo(this.info.name, this.info.num);
            }
        } else {
            controller.backRecognized = true;
        }

        // Once the controller is finished the bitmap is skipped, but the identity callback and the
        // event below still run.
        if (!controller.isFinished()) {
            IOcrResultCallback impl = DTFOcrFacade.ocrListener;
            if (impl != null) {
                if (this.info.isFront) {
                    impl.updateFrontBitmap(controller.bitmap);
                } else {
                    impl.updateBackBitmap(controller.bitmap);
                }
            }
        }

        if (controller.identityCallback != null) {
            FaceParams lastResult = new FaceParams("1000");
            controller.identityCallback.onIdentityResult(this.info, lastResult);
        }

        // The cost is measured from the listener's start time, so it covers the whole request as
        // well as the parsing.
        RecordService.getInstance().recordEvent(2, "zimOCRIdentify", "status", "success", "resultCode,", "1000", "source", this.callback.source, "isFront", String.valueOf(this.callback.isFront), "cost", String.valueOf(System.currentTimeMillis() - this.callback.startTime));
    }

    public OcrResultTask(ElneDorController.OcrIdentifyListener callback, OCRInfo info) {
        this.callback = callback;
        this.info = info;
    }
}

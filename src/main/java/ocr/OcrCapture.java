/*
 * Contract for an OCR capture source: it starts within an Activity, reports to a listener, returns
 * a Bitmap on capture and accepts a flow controller.
 */
package ocr;

import android.app.Activity;
import android.graphics.Bitmap;

import ocrflow.OcrFlowController;
import ocrflow.OcrFlowListener;

public interface OcrCapture {
    void start(Activity activity, OcrFlowListener ocrFlowListener);

    Bitmap capture();

    void setController(OcrFlowController controller);
}

// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: the ID card capture screen (not available; see
// FaceBaseActivity). p(frame, region, source) takes a captured frame, which is not read.
package com.dtf.face.ocr.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.dtf.face.ui.FaceBaseActivity;

public class OCRActivity extends FaceBaseActivity {

    public void p(Bitmap frame, RectF region, String source) {
    }
}

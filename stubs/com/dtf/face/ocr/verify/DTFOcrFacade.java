// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: where the host's OCR result callback is kept.
package com.dtf.face.ocr.verify;

import com.dtf.face.verify.IOcrResultCallback;

public class DTFOcrFacade {
    public static IOcrResultCallback ocrListener;
}

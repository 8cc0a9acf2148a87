// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: the host's side of an OCR flow.
package com.dtf.face.verify;

import android.app.Activity;

import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.OSSConfig;

public interface IOcrResultCallback {
    Class<? extends Activity> getFaceVerifyClazz();

    OSSConfig getOSSConfig();

    IDTUIListener getUiCustomListener();

    void init();

    boolean needUseOss();

    void sendResAndExit(String result);

    void updateBackBitmap(byte[] imageBytes);

    void updateFrontBitmap(byte[] imageBytes);

    void updateOcrInfo(String name, String num);
}

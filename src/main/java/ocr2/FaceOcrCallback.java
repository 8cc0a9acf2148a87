/*
 * Implements the face SDK's OCR callback by routing every call to two singletons. Configuration
 * queries (screen orientation, OSS settings, UI listener) read from RequestThrottle. State
 * changes, results and the captured OCR data are written into JsonUtil. The class holds no state
 * of its own, so the callback sees whatever those singletons hold at call time.
 */
package ocr2;

import android.app.Activity;

import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.ui.ToygerLandActivity;
import com.dtf.face.ui.ToygerPortActivity;
import com.dtf.face.verify.IOcrResultCallback;

import app.face2.FaceState;
import face.JsonUtil;
import app.face2.RequestThrottle;

public class FaceOcrCallback implements IOcrResultCallback {
    @Override
    public Class<? extends Activity> getFaceVerifyClazz() {
        // The orientation is read on each call, selecting the landscape or portrait verification
        // activity.
        return RequestThrottle.getInstance().isLandscape() ? ToygerLandActivity.class : ToygerPortActivity.class;
    }

    @Override
    public OSSConfig getOSSConfig() {
        return RequestThrottle.getInstance().getOssConfig();
    }

    @Override
    public IDTUIListener getUiCustomListener() {
        return RequestThrottle.getInstance().getUiCustomListener();
    }

    @Override
    public void init() {
        JsonUtil.getInstance().setState(FaceState.INIT);
    }

    @Override
    public boolean needUseOss() {
        return RequestThrottle.getInstance().needUseOss();
    }

    @Override
    public void sendResAndExit(String result) {
        // The result is forwarded with an empty string as the second argument.
        JsonUtil.getInstance().sendResult(result, "");
    }

    @Override
    public void updateBackBitmap(byte[] imageBytes) {
        // Stores the array reference itself, so later changes to that array are visible through
        // the OCR data.
        JsonUtil.getInstance().getOcrData().backImage = imageBytes;
    }

    @Override
    public void updateFrontBitmap(byte[] imageBytes) {
        JsonUtil.getInstance().getOcrData().frontImage = imageBytes;
    }

    @Override
    public void updateOcrInfo(String name, String num) {
        // A new OCRInfo replaces the previous one each time, so only the latest name and number
        // are kept.
        OCRInfo ocrInfo = new OCRInfo();
        ocrInfo.name = name;
        ocrInfo.num = num;
        JsonUtil.getInstance().getOcrData().ocrInfo = ocrInfo;
    }
}

/*
 * Receives the OCR network reply and drops it if the elapsed time is a timeout for this zimId
 * under the throttle. Otherwise it parses the reply into an OCRInfo or an error for the listener
 * stored in the shared params map. Transport errors go to the delegate field instead.
 * OcrIdentifyRequest passes the same listener to both, but the map entry is absent when that
 * listener was null.
 */
package elnedor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.network.model.ZimOcrResponse;

import app.face2.RequestThrottle;

import java.util.Map;

public final class OcrResultCallback implements APICallback {
    public final String zimId;
    public final long startTime;
    public final Map params;
    public final APICallback delegate;

    public OcrResultCallback(String zimId, long startTime, Map params, APICallback delegate) {
        this.zimId = zimId;
        this.startTime = startTime;
        this.params = params;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object data) {
        // Elapsed time since the request was built is checked by the throttle under the OcrDevice
        // category; a reply that counts as a timeout is dropped with no callback.
        if (RequestThrottle.getInstance().isTimeout(this.zimId, "OcrDevice", System.currentTimeMillis() - this.startTime)) {
            return;
        }
        // A null or empty response map produces no callback at all.
        if(data != null) {
            Map response = (Map) data;
            if (response.size() != 0) {
                String dataStr = (String) response.get("data");
                ZimOcrResponse ocrResp = null;

                // If parsing fails or yields null, for example when data is missing, fixParams
                // throws, a blank response is created and retCode is cleared, so the reply is then
                // reported as an error.
                try {
                    ocrResp = JSON.parseObject(dataStr, ZimOcrResponse.class);
                    ocrResp.fixParams();
                } catch (Throwable e) {
                    RecordService.getStackTraceString(e);
                    if (ocrResp == null) {
                        ocrResp = new ZimOcrResponse();
                    }
                    ocrResp.retCode = null;
                }

                APICallback realListener = (APICallback) this.params.get("zimOcrIdentifyCallback");
                // Only retCode 4000 with a non-null ocrInfo counts as success; ocrInfo is itself a
                // JSON string, parsed a second time into OCRInfo.
                if (TextUtils.equals(ocrResp.retCode, "4000") && ocrResp.ocrInfo != null) {
                    OCRInfo ocrInfo = (OCRInfo) JSON.parseObject(ocrResp.ocrInfo, OCRInfo.class);
                    if (realListener != null) {
                        realListener.onSuccess(ocrInfo);
                    }
                } else {
                    if (realListener != null) {
                        // The error code is retCodeSub, the message is the whole response
                        // serialized back to JSON, and the source is SERVER.
                        String code = ocrResp.retCodeSub;
                        String message = JSON.toJSONString(ocrResp);
                        realListener.onError(code, message, "SERVER");
                    }
                }

            }
        }
    }

    @Override
    public void onError(String code, String message, String source) {
        // Transport errors are dropped in the same timeout case; otherwise they pass to the
        // delegate unchanged.
        if (!RequestThrottle.getInstance().isTimeout(this.zimId, "OcrDevice", System.currentTimeMillis() - this.startTime)) {
            if (this.delegate != null) {
                this.delegate.onError(code, message, source);
            }

        }
    }
}

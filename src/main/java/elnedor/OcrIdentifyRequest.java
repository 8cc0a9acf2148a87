/*
 * Builds and sends one OCR identification request for a single side of a document. A params map
 * carries the raw fields, the caller's listener and an OcrResultCallback holding the start time
 * and that same map. A JSON payload with the base64 image, side, zimId and source is serialized
 * into the map under data. The network manager then receives the map together with the wrapper
 * callback.
 */
package elnedor;

import com.alibaba.fastjson.JSONObject;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.OCRInfo;

import network.NetworkRequestManager;

import java.util.HashMap;
import java.util.Map;

public class OcrIdentifyRequest {
    public static void identify(String zimId, String ossFileName, boolean isFront, String ocrBitmap64, String source, final APICallback<OCRInfo> listener) {
        long startTime = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("zimId", zimId);
        params.put("ossFileName", ossFileName);
        params.put("isFront", isFront);
        params.put("ocrBitmap64", ocrBitmap64);
        if (listener != null) {
            // When the listener is null this entry is absent, so the result callback later finds
            // no listener and reports nothing.
            params.put("zimOcrIdentifyCallback", listener);
        }

        // The wrapper keeps a reference to this map, not a copy, so it can later read the listener
        // stored under zimOcrIdentifyCallback.
        params.put("callback", new OcrResultCallback(zimId, startTime, params, listener));
        JSONObject dataObject = new JSONObject();
        dataObject.put("dataContext", ocrBitmap64);
        dataObject.put("dataType", "BASE64_JPG");
        dataObject.put("zimId", zimId);
        // An isFront value of true sends side face; false sends back.
        dataObject.put("side", isFront ? "face" : "back");
        JSONObject externObject = new JSONObject();
        externObject.put("source", source);
        // externParam holds the source object serialized to a string, so it is nested as text
        // rather than as a JSON object.
        dataObject.put("externParam", externObject.toJSONString());
        params.put("data", dataObject.toJSONString());
        // The callback is read back from the map and passed as a raw APICallback.
        NetworkRequestManager.getInstance().sendOcrIdentify(params, (APICallback)params.get("callback"));
    }
}

// Stand-in for the Alipay ZIM face verification SDK (com.alipay.face.api), not served by any registry. Face verification is not rebuilt:
// verify answers code -1, "face verification not available" (the app reports it as a failure);
// metaInfos is an empty JSON object.
package com.alipay.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class ZIMFacade {
    public static final int CODE_NOT_AVAILABLE = -1;

    private ZIMUICustomListener uiListener;

    ZIMFacade() {
    }

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return "{}";
    }

    public void setCustomUIListener(ZIMUICustomListener listener) {
        this.uiListener = listener;
    }

    public void verify(String certifyId, boolean useMsgBox, HashMap<String, String> params, ZIMCallback callback) {
        if (callback == null) {
            return;
        }
        ZIMResponse response = new ZIMResponse();
        response.code = CODE_NOT_AVAILABLE;
        response.reason = "face verification not available";
        response.msg = response.reason;
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}

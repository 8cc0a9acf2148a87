/*
 * Receives a result through the OaIdCallback stub and stores a limit flag in a volatile field, so
 * other threads see the latest written value.
 */
package oaid;

import android.os.Bundle;

import java.util.Objects;

import aidl.OaIdCallback;

/**
 * OaIdLimitListener
 */
public class OaIdLimitListener extends OaIdCallback.Stub {
    public volatile boolean oaIdLimited = false;

    @Override
    public void basicTypes(int code, long id, boolean isCanceled, float progress, double total, String extraData) {

    }

    /**
     * 接收结果
     * @param code  code
     * @param bundle bundle extra
     */
    @Override
    public void onResult(int code, Bundle bundle) {
        Objects.toString(bundle);
        if (code == 0 && bundle != null) {
            // Bundle.getBoolean returns false when the key is absent, so a bundle without it
            // clears the flag.
            oaIdLimited = bundle.getBoolean("oa_id_limit_state");
        }
    }
}

/*
 * Receives an id string through the OaIdCallback stub and keeps it in a volatile field readable
 * from other threads.
 */
package oaid;

import android.os.Bundle;

import aidl.OaIdCallback;

/**
 * OaIdListener
 */
public class OaIdListener extends OaIdCallback.Stub {
    /**
     * The oaid.
     */
    public volatile String oaId = "";

    @Override
    public void basicTypes(int code, long id, boolean isCanceled, float progress, double total, String extraData) {
    }

    /**
     * 接收结果
     * @param code  code
     * @param bundle bundle
     */
    @Override
    public void onResult(int code, Bundle bundle) {
        if (code == 0 && bundle != null) {
            // Only code 0 with a bundle overwrites the empty default. getString returns null for a
            // missing key, so oaId can become null here.
            oaId = bundle.getString("oa_id_flag");
        }
    }

}

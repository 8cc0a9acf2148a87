package com.solrino.imsdk.core.interfaces;

/**
 * Outcome of one attempt to open the long connection.
 */
public interface WBIMLiveSocketConetListener {
    void onConnectSuccess();

    void onConnectFail(String err);
}

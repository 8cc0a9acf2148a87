package com.solrino.imsdk.core.interfaces;

/**
 * State of the long connection once it has been opened.
 */
public interface WBIMLiveConnListener {
    void onConnected();

    void onDisconnected(int code, String err);
}

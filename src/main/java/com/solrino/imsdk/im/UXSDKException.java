package com.solrino.imsdk.im;

/**
 * Thrown by the IM SDK when a chat room can't be created or used.
 */
public class UXSDKException extends Exception {

    public UXSDKException(String message) {
        super(message);
    }
}

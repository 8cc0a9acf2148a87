package com.solrino.imsdk.core.protobuf;

import java.io.IOException;

/**
 * Malformed data in a response of the IM server.
 */
public class ProtocolBufferException extends IOException {

    public ProtocolBufferException(String message) {
        super(message);
    }
}

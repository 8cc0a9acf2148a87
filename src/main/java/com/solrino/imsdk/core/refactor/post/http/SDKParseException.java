package com.solrino.imsdk.core.refactor.post.http;

/**
 * A response or configuration that could not be read.
 */
public class SDKParseException extends Exception {

    public SDKParseException(String message) {
        super(message);
    }

    public SDKParseException(Throwable cause) {
        super(cause);
    }
}

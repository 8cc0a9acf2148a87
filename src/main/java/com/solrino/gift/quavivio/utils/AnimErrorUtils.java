package com.solrino.gift.quavivio.utils;

/**
 * Builds the messages that the gift animation views report with an error code.
 */
public class AnimErrorUtils {

    private AnimErrorUtils() {
    }

    public static String buildErrorMessage(int errorCode, String detail) {
        return "errorCode = " + errorCode + ", " + detail;
    }
}

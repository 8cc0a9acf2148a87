package com.solrino.imsdk.core.util;

import com.solrino.imsdk.core.refactor.messages.ResponseHeader;

import java.util.Map;

/**
 * Renders a response body for the log, as JSON text or as a parsed field map.
 */
public interface PrintMessageImpl {
    String getPrintBody(String responseBody, ResponseHeader header);

    String getPrintBody(Map<Integer, Object> body, ResponseHeader header);
}

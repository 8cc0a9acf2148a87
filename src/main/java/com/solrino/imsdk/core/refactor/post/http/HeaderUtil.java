package com.solrino.imsdk.core.refactor.post.http;

import java.util.List;
import java.util.Map;

/**
 * Reads the status line out of response headers (WeiboHttpClient files it under "statusline").
 */
final class HeaderUtil {

    private HeaderUtil() {
    }

    static String getStatusLine(Map<String, List<String>> headers) {
        if (headers == null) {
            return "";
        }
        List<String> values = headers.get("statusline");
        return values == null || values.isEmpty() ? "" : values.get(0);
    }
}

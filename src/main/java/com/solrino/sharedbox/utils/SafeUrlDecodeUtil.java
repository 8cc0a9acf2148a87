package com.solrino.sharedbox.utils;

import app.log.AppLogger;

/**
 * Example: "50%off" becomes "50%25off", which one round of URL decoding turns back into "50%off".
 */
public class SafeUrlDecodeUtil {
    /**
     * 将 % 替换为 %25，null 或空串时返回空串
     * @param url
     * @return String
     */
    public static String escapePercent(String url) {
        // 1、判空处理
        if (url == null || url.isEmpty()) {
            // 处理 URL 内容为空的特殊情况
            AppLogger.common("SafeURLDecodeUtil getSafeDecode() content is empty, return empty str");
            return "";
        }
        // 2、内部%替换 %25
        url = url.replaceAll("%", "%25");
        return url;
    }
}

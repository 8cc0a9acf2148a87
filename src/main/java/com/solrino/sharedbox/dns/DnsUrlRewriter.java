package com.solrino.sharedbox.dns;

import android.text.TextUtils;

import app.log.AppLogger;

import java.net.URI;
import java.net.URISyntaxException;

public class DnsUrlRewriter {

    private static final String TAG = "j";

    /**
     * 将URL中的host替换为IP
     * 适用于：http://host/path -> http://ip/host/path 的格式
     *
     * @param originalUrl 原始URL
     * @param ip          要替换的IP地址
     * @return 替换后的URL
     */
    public static String replaceHostWithIp(String originalUrl, String ip) {
        if (TextUtils.isEmpty(originalUrl) || TextUtils.isEmpty(ip)) {
            return originalUrl;
        }

        String host = null;
        try {
            URI uri = new URI(originalUrl);
            host = uri.getHost();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // An unparsable URL or one without a host is returned unchanged, and so are empty inputs.
        if (TextUtils.isEmpty(host)) {
            return originalUrl;
        }

        String finalUrl = originalUrl;
        // After the http rewrite the string starts with the IP, so at most one branch applies.
        // Other schemes pass through unchanged but are still logged.
        if (finalUrl.startsWith("http://" + host)) {
            finalUrl = "http://" + ip + "/" + host + finalUrl.substring(("http://" + host).length());
        }
        if (finalUrl.startsWith("https://" + host)) {
            finalUrl = "https://" + ip + "/" + host + finalUrl.substring(("https://" + host).length());
        }

        AppLogger.common(TAG, "complex ip url:" + finalUrl);
        return finalUrl;
    }

}

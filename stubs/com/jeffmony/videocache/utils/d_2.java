// Stand-in for the jeffmony video cache proxy (com.jeffmony.videocache), not served by any registry: the proxy address of a URL (i(url, headers, extra));
// with no proxy running it is the URL itself.
package com.jeffmony.videocache.utils;

import java.util.Map;

public class d_2 {

    public static String i(String url, Map<String, String> headers, Map<String, Object> extra) {
        return url;
    }
}

// Stand-in for the jeffmony video cache proxy (com.jeffmony.videocache), not served by any registry: ProxyCacheUtils'
// proxy address of a URL (i(url, headers, extra)). No local proxy runs here: the cached file's uri when the whole
// video is in the cache (VideoProxyCacheManager.l downloads it), the url itself otherwise.
package com.jeffmony.videocache.utils;

import android.net.Uri;

import com.jeffmony.videocache.VideoProxyCacheManager;

import java.io.File;
import java.util.Map;

public class ProxyCacheUtils {

    public static String i(String url, Map<String, String> headers, Map<String, Object> extra) {
        File cached = VideoProxyCacheManager.n().getCachedFile(url);
        return cached != null ? Uri.fromFile(cached).toString() : url;
    }
}

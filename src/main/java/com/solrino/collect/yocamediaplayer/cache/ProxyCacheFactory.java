package com.solrino.collect.yocamediaplayer.cache;

import android.content.Context;

import com.solrino.collect.videocache.ProxyCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the video cache of a directory. One ProxyCache is kept per directory, so callers that ask
 * again for the same directory get the cache their listeners are registered on.
 */
public class ProxyCacheFactory {

    private static final Map<String, ProxyCache> caches = new HashMap<>();

    private ProxyCacheFactory() {
    }

    public static synchronized ProxyCache createProxyCache(Context context, File cacheDir) {
        String key = cacheDir.getAbsolutePath();
        ProxyCache proxyCache = caches.get(key);
        if (proxyCache == null) {
            proxyCache = new ProxyCache.Builder(context)
                    .cacheDirectory(cacheDir)
                    .build();
            caches.put(key, proxyCache);
        }
        return proxyCache;
    }
}

// Stand-in for the jeffmony video cache proxy (com.jeffmony.videocache), not served by any registry: the cache settings the builder VideoProxyCacheManager.Builder makes.
package com.jeffmony.videocache;

public class VideoCacheConfig {
    public final String cacheDir;
    public final int connTimeout;
    public final int readTimeout;
    public final long expireTime;
    public final long maxCacheSize;

    VideoCacheConfig(String cacheDir, int connTimeout, int readTimeout, long expireTime, long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        this.expireTime = expireTime;
        this.maxCacheSize = maxCacheSize;
    }
}

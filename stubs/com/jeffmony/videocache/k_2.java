// Stand-in for the jeffmony video cache proxy (com.jeffmony.videocache), not served by any registry: the cache manager (k_2.n() = instance,
// r(config) = set up, l(url, listener) = start caching). No local proxy is run here: nothing is
// cached, so the listener is never called and players keep the network address.
package com.jeffmony.videocache;

public class k_2 {
    private static final k_2 INSTANCE = new k_2();
    private VideoCacheConfig config;

    public static k_2 n() {
        return INSTANCE;
    }

    public void r(VideoCacheConfig config) {
        this.config = config;
    }

    public void l(String url, v5.b_2 listener) {
    }

    /** The settings builder: d = dir, b/h = connect/read timeouts, c = expiry, f = size limit, a() = build. */
    public static class e_2 {
        private String cacheDir;
        private int connTimeout;
        private int readTimeout;
        private long expireTime;
        private long maxCacheSize;

        public e_2 d(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public e_2 b(int connTimeout) {
            this.connTimeout = connTimeout;
            return this;
        }

        public e_2 h(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public e_2 c(long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public e_2 f(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public VideoCacheConfig a() {
            return new VideoCacheConfig(cacheDir, connTimeout, readTimeout, expireTime, maxCacheSize);
        }
    }
}

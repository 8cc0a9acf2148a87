// Stand-in for the video cache library (danikula AndroidVideoCache, under the name the app's code gives it):
// its cache listener. No registry serves the library; see ProxyCache.
package com.solrino.collect.videocache;

import java.io.File;

/**
 * Told on the main thread how much of a url's video is in the cache: cacheFile is the file the bytes are
 * written to (a ".download" file until the whole video is in), percentsAvailable 0..100.
 */
public interface CacheAvailableListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}

package com.solrino.collect.yocamediaplayer.model;

import java.io.File;
import java.util.Map;

/**
 * What one prepare hands the player: the url with its headers, looping, speed and whether it plays
 * through the cache (and where that cache lives).
 */
public class VideoModel {

    private final String url;
    private final Map<String, String> headers;
    private final boolean looping;
    private final float speed;
    private final boolean needCache;
    private final File cachePath;

    public VideoModel(String url, Map<String, String> headers, boolean looping, float speed,
                      boolean needCache, File cachePath) {
        this.url = url;
        this.headers = headers;
        this.looping = looping;
        this.speed = speed;
        this.needCache = needCache;
        this.cachePath = cachePath;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isLooping() {
        return looping;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isNeedCache() {
        return needCache;
    }

    public File getCachePath() {
        return cachePath;
    }
}

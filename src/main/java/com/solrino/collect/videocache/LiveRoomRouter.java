package com.solrino.collect.videocache;

import android.content.Context;

/**
 * Hands out the address a video is played from. No local cache proxy runs in this build, so
 * each video plays from its own address.
 */
public class LiveRoomRouter {

    private final Context context;

    public LiveRoomRouter(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @return the address to play the video at url from
     */
    public String getCacheUrl(String url) {
        return url;
    }
}

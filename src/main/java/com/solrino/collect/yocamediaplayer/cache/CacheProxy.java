package com.solrino.collect.yocamediaplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

/**
 * Plays a url through a local cache: sets the player's data source to the cached copy of url.
 */
public interface CacheProxy {

    void applyCacheDataSource(Context context, IMediaPlayer mediaPlayer, String url,
                              Map<String, String> headers, File cachePath);
}

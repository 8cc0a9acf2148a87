package com.solrino.collect.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

/**
 * Keeps the player that outlives its screen, so the application can stop it when the main
 * process starts again.
 */
public class MediaPlayerService extends Service {

    private static IMediaPlayer player;

    public static IMediaPlayer getPlayer() {
        return player;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

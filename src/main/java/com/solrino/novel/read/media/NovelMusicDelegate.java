/*
 * Extends MusicPlayer so one media player can be switched between URLs and report state codes
 * through stateListener: 7 on mute, 8 on unmute, and on each new source either 2 or the caller's
 * code.
 */
package com.solrino.novel.read.media;

import android.text.TextUtils;

import app.log.AppLogger;
import com.solrino.collect.player.MusicPlayer;
import com.solrino.collect.player.PlayStateListener;

import java.io.IOException;

/**
 * 音乐播放逻辑，用于播放背景音乐和音效
 */
public class NovelMusicDelegate extends MusicPlayer {
    private static final String TAG = "NovelMusicDelegate";

    /**
     * The listener MusicPlayer reports its play/prepare/pause/mute states to.
     */
    public void setStatusListener(PlayStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * playLoop is handed to MusicPlayer; NovelMediaManager passes true for music and false for
     * effects.
     */
    public NovelMusicDelegate(boolean playLoop) {
        super(playLoop);
    }

    /**
     * Volume 0 keeps the player running silently, and state 7 is sent even when no player exists
     * yet.
     */
    @Override
    public void mute() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
        if (stateListener != null) {
            stateListener.onStateChanged(7);
        }
    }

    @Override
    public void unmute() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1.0f, 1.0f);
        }
        if (stateListener != null) {
            stateListener.onStateChanged(8);
        }
    }

    /**
     * Creates the player on first use, stops any playback, resets it, sets the URL and looping,
     * then prepares asynchronously, so sound starts later, not during this call. With
     * isPlayWhenReady true (NovelMediaManager passes its muted flag) the volume is zeroed and arg
     * is reported; otherwise 2 is reported. An IOException is logged and no state is reported.
     */
    public void play(final String musicUrl, boolean isPlayWhenReady, int arg) {
        if (TextUtils.isEmpty(musicUrl)) {
            return;
        }
        // Recorded before any failure, so path holds the URL even if setDataSource throws.
        path = musicUrl;
        // 播放器未创建
        if (null == mediaPlayer) {
            super.initPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        try {
            if (isPlayWhenReady) {
                mediaPlayer.setVolume(0f, 0f);
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(musicUrl);
            mediaPlayer.setLooping(looping);
            mediaPlayer.prepareAsync();
            if (stateListener != null) {
                if (isPlayWhenReady) {
                    stateListener.onStateChanged(arg);
                } else {
                    stateListener.onStateChanged(2);
                }
            }
        } catch (IOException e) {
            AppLogger.common(TAG, "play music exception,path :" + musicUrl + ", e :" + e.getMessage());
            e.printStackTrace();
        }
    }

}

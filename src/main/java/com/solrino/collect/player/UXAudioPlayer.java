/*
 * Plays one sound path at a time, building a fresh player for each path and dropping the previous
 * one. Three fields carry the caller's wishes across the asynchronous prepare: prepared gates
 * every call on the player, while startWhenPrepared and seekWhenPrepared remember a start or seek
 * asked for early, which the internal prepared listener replays. The prepared and error listeners
 * are wrapped and read at event time; the completion listener is handed to the player as is. The
 * start wish survives a new path, so a player that was asked to play starts the next path on its
 * own.
 */
package com.solrino.collect.player;

import android.content.Context;
import android.media.AudioManager;
import android.widget.FrameLayout;

import app.log.AppLogger;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

/**
 * Plays a sound file or stream on the app's player (tv.danmaku.uxijk) without a picture; a view, so
 * the lock screen can hold it where it holds a {@link UXVideoView}. A new player is built for each
 * path (PlayerFactory's decode types); the listeners set here are handed to it.
 */
public class UXAudioPlayer extends FrameLayout {

    private static final String TAG = "UXAudioPlayer";

    /**
     * Null before the first path and after releaseResources.
     */
    private IMediaPlayer mediaPlayer;
    /**
     * Set only by the prepared callback; cleared by a new path, an error, stopPlayback or a
     * release.
     */
    private boolean prepared;
    /**
     * Stays true after start even when playback began at once, so the next prepared path also
     * starts; cleared by pause, an error, stopPlayback and releaseResources(true).
     */
    private boolean startWhenPrepared;
    /**
     * Milliseconds to seek to once prepared; zero means none pending.
     */
    private int seekWhenPrepared;
    private String logPath;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public UXAudioPlayer(Context context) {
        super(context);
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    /**
     * Read when the player reports prepared, so setting it while a path prepares still takes
     * effect.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * Given to the player directly, so it is also pushed to the current one.
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    /**
     * Read at error time, like the prepared listener, so it needs no push.
     */
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * @param decode the player kind, as PlayerFactory.createPlayer takes it
     */
    public void setVideoPath(String path, int decode) {
        // Drops the old player but keeps startWhenPrepared, so a view that was playing starts the
        // new path once prepared.
        releaseResources(false);
        prepared = false;
        seekWhenPrepared = 0;
        try {
            mediaPlayer = PlayerFactory.createPlayer(decode);
            if (logPath != null) {
                mediaPlayer.setLogPath(logPath);
            }
            // Marks prepared, tells the caller, then applies a pending seek and a pending start in
            // that order; seekTo now reaches the player and clears the pending value.
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    prepared = true;
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(mp);
                    }
                    if (seekWhenPrepared != 0) {
                        seekTo(seekWhenPrepared);
                    }
                    if (startWhenPrepared) {
                        start();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            // Clears both flags so start only records the wish until a new path; returns true only
            // when the caller's listener handles the error.
            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    AppLogger.common(TAG, "onError what=" + what + " extra=" + extra);
                    prepared = false;
                    startWhenPrepared = false;
                    return onErrorListener != null && onErrorListener.onError(mp, what, extra);
                }
            });
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure while building or opening is reported as what 1, extra 0; the player
            // passed is null when createPlayer itself threw, since the old one was already
            // released.
            AppLogger.common(TAG, "setVideoPath failed path=" + path + " error=" + e.getMessage());
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, 1, 0);
            }
        }
    }

    /**
     * Before prepare only the wish is stored, and the prepared callback acts on it.
     */
    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
        startWhenPrepared = true;
    }

    /**
     * Clears the wish even when nothing is playing, so a pending prepare will not start.
     */
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        startWhenPrepared = false;
    }

    /**
     * Unprepared, the position waits for the prepared callback, and a later call replaces an
     * earlier one.
     */
    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /**
     * 0 and -1 stand for unknown before prepare.
     */
    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getDuration() : -1;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Keeps the player object but marks it unprepared, so start and seekTo only store wishes until
     * a new path.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        prepared = false;
        startWhenPrepared = false;
    }

    /**
     * Releases the player's resources.
     *
     * @param clearTargetState true to forget that playback was asked for as well
     */
    public void releaseResources(boolean clearTargetState) {
        // Reset before release; prepared is cleared only when a player existed.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
        if (clearTargetState) {
            startWhenPrepared = false;
        }
    }

    /**
     * Drops the player; the next path builds a new one.
     */
    public void unregisterMediaPlayer() {
        // Also drops the start wish, so a later path waits for an explicit start.
        releaseResources(true);
    }
}

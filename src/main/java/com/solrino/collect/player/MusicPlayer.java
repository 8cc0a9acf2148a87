/*
 * Wraps a single Android MediaPlayer that is created lazily on the first play and created again
 * after release. play resets the player, sets the URL and prepares asynchronously; the prepared
 * callback then starts playback and, when autoPlay is off, pauses it right away. Each control call
 * reports a PlayStateListener code, while prepared, error and completion events go to the
 * MusicPlayerListener. path holds the current URL and is cleared by completion, stop and release;
 * resume does nothing while it is empty.
 */
package com.solrino.collect.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import app.log.AppLogger;

import java.io.IOException;

public class MusicPlayer {

    private static final String TAG = "MusicPlayDelegate";

    /**
     * Sent as both what and extra to MusicPlayerListener.onError when play catches an IOException.
     */
    static final int ERROR_UNKNOWN = -999;

    protected String path;

    protected MediaPlayer mediaPlayer;

    protected boolean looping;

    protected MusicPlayerListener eventListener;

    /**
     * Defaults to true; setAutoPlay(false) takes effect at the next onPrepared.
     */
    private boolean autoPlay = true;

    protected PlayStateListener stateListener;

    public MusicPlayer(boolean loop) {
        looping = loop;
    }

    public String getPath() {
        return path;
    }

    /**
     * Creates the player and registers its prepared, error and completion listeners.
     */
    protected void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                if (eventListener != null) {
                    eventListener.onPrepared(mp);
                }
                // Playback starts before the autoPlay check; pause() acts only because the player
                // is now playing, so a non-autoplay start still ends paused and reports
                // STATE_PAUSE.
                mediaPlayer.start();
                if (!autoPlay) {
                    pause();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                boolean isHandled = false;
                if (eventListener != null) {
                    isHandled = eventListener.onError(mp, what, extra);
                }

                AppLogger.common(TAG, "play error, what:" + what + ", extra:" + extra + ", path :" + path);

                // Returning false, which also happens when no listener is set, lets MediaPlayer go
                // on to call the completion listener, and that clears path.
                return isHandled;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (eventListener != null) {
                    eventListener.onCompletion(mp);
                }
                path = null;
                // STATE_PLAY is sent here only when playback that is not looping has ended.
                if (stateListener != null && !looping) {
                    stateListener.onStateChanged(PlayStateListener.STATE_PLAY);
                }

            }
        });
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void mute() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setVolume(0f, 0f);
        if (stateListener != null) {
            stateListener.onStateChanged(PlayStateListener.STATE_MUTE);
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (stateListener != null) {
                stateListener.onStateChanged(PlayStateListener.STATE_PAUSE);
            }
        }
    }

    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        path = url;
        if (mediaPlayer == null) {
            initPlayer();
        }
        // reset() below returns the player to its idle state, which setDataSource requires when
        // the player is reused for a new URL.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setLooping(looping);
            mediaPlayer.prepareAsync();
            // STATE_PREPARE is reported as soon as asynchronous preparation starts; the actual
            // start arrives later through onPrepared.
            if (stateListener != null) {
                stateListener.onStateChanged(PlayStateListener.STATE_PREPARE);
            }
        } catch (IOException e) {
            AppLogger.common(TAG, "play music exception,path :" + url + e.getMessage());
            if (eventListener != null) {
                eventListener.onError(mediaPlayer, ERROR_UNKNOWN, ERROR_UNKNOWN);
            }
        }
    }

    public void release() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        // Nulling the field makes the next play() build a new player through initPlayer.
        mediaPlayer = null;
        path = null;
        if (stateListener != null) {
            stateListener.onStateChanged(PlayStateListener.STATE_RELEASE);
        }
    }

    public void unmute() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setVolume(1.0f, 1.0f);
        if (stateListener != null) {
            stateListener.onStateChanged(PlayStateListener.STATE_UNMUTE);
        }
    }

    /**
     * 继续播放
     */
    public void resume() {
        // path is cleared by stop, release and completion, so resume cannot restart a stopped,
        // released or finished track.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (stateListener != null) {
                stateListener.onStateChanged(PlayStateListener.STATE_RESUME);
            }
        }
    }

    public void setEventListener(MusicPlayerListener listener) {
        eventListener = listener;
    }

    public void setStateListener(PlayStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.stop();
        path = null;
        if (stateListener != null) {
            stateListener.onStateChanged(PlayStateListener.STATE_STOP);
        }
    }

}

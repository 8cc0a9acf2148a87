/*
 * A process-wide singleton, created on the first getInstance call, that owns one UXAudioPlayer and
 * a coarse state code. play loads a file and marks STATE_PREPARING; the prepared callback starts
 * playback and moves to STATE_PLAYING, while the completion and error callbacks set their own
 * states. Each callback change is pushed to the single PlayerStateListener; play, pause, resume
 * and stop change state without notifying it.
 */
package com.solrino.collect.player;

import android.text.TextUtils;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.utils.store.StoragePathsKt;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

public class UXAudioPlayerManager {


    private static final String TAG = "UXAudioPlayerManager";

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_PAUSED = 5;
    private UXAudioPlayer player;
    private int state = STATE_IDLE;
    private String currentPath;
    private static UXAudioPlayerManager instance;

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static  UXAudioPlayerManager getInstance(){
        if (instance == null){
            instance = new UXAudioPlayerManager();
        }
        return instance;
    }

    private UXAudioPlayerManager() {
        initPlayer();
    }



    private PlayerStateListener listener;


    private void initPlayer() {
        // The player is created once, from the context AppResources supplies, and reused for every
        // file.
        player = new UXAudioPlayer(AppResources.getInstance().getContext());
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                player.start();
                state = STATE_PLAYING;
                AppLogger.common(TAG,"audio music onPrepared");
                if (listener != null) {
                    listener.onStateChanged(state);
                }
            }
        });

        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                state = STATE_COMPLETED;
                AppLogger.common(TAG,"audio music onCompletion");
                if (listener != null) {
                    listener.onStateChanged(state);
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                state = STATE_ERROR;
                AppLogger.common(TAG,"audio music onError");
                // state stays STATE_ERROR until the next play, which sets STATE_PREPARING.
                player.unregisterMediaPlayer();
                if (listener != null) {
                    listener.onStateChanged(state);
                }
                return false;
            }
        });
        player.setLogPath(StoragePathsKt.getChildDirPath(""));

    }

    public int getState() {
        return state;
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume,volume);
        }
    }

    public void play(String filePath) {
        if (player != null) {
            // currentPath is compared only while a file is playing; in any other state, including
            // PREPARING or PAUSED on the same file, the file is loaded again.
            if (state == STATE_PLAYING){
                if (!TextUtils.isEmpty(currentPath) && TextUtils.equals(currentPath,filePath)){
                    // 播放当前正在播放的文件
                    pauseAndRewind();
                    player.start();
                    return;
                } else {
                    // Switching files pauses first, which leaves state at STATE_PAUSED until the
                    // new source is set below.
                    pause();
                }
            }
            currentPath = filePath;
            player.setVideoPath(filePath, 5);
            state = STATE_PREPARING;
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
            state = STATE_PAUSED;
        }
    }

    public void pauseAndRewind(){
        if (player != null) {
            player.pause();
            // Rewinds without touching state, so a caller that only pauses and rewinds leaves
            // state at its previous value.
            player.seekTo(0);
        }

    }

    public void resume() {
        // Only pause() sets STATE_PAUSED, so resume does nothing after completion, an error or
        // stop.
        if (player != null && state == STATE_PAUSED) {
            state = STATE_PLAYING;
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            player.releaseResources(true);
            player.stopPlayback();
            player.unregisterMediaPlayer();
            // currentPath is kept, but it is consulted only while state is STATE_PLAYING, so the
            // next play reloads the file.
            state = STATE_IDLE;
        }
    }


    public void setListener(PlayerStateListener listener) {
        this.listener = listener;
    }

    public interface PlayerStateListener {
        void onStateChanged(int state);
    }
}

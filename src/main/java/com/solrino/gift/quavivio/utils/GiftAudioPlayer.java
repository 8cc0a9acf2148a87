/*
 * Keeps one shared MediaPlayer for gift sounds, from either a raw resource or a file path, and
 * relays its prepare, error and completion events to one registered callback. The singleton is
 * created lazily under a class lock, but the player and callback fields are used without locking.
 * Raw playback builds a fresh, already prepared player and leaves starting to start3. File
 * playback reuses the player, prepares it asynchronously and starts it itself once prepared.
 * release drops both the player and the callback, so a callback has to be set again before the
 * next play.
 */
package com.solrino.gift.quavivio.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import app.log.AppLogger;

import java.io.IOException;

/**
 * 礼物音频播放对象
 * 流程：create（创建对象）-》 prepare（开始准备）-》 onPrepared（准备完成，等代码执行start）-》 start（开始播放）-》onCompletion(播放完成)-》 reset（重置）-》 release（释放）
 */
public class GiftAudioPlayer {
    private static final String TAG = "Gift_Audio_MediaUtil";

    /**
     * This one listener is shared by both play paths; setCallback replaces it and release clears
     * it.
     */
    private AudioPlayCallback callback;

    private static GiftAudioPlayer instance;

    private GiftAudioPlayer() {
    }

    /**
     * The method is synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized GiftAudioPlayer getInstance() {

        if (instance == null) {
            instance = new GiftAudioPlayer();
        }

        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public interface AudioPlayCallback {
        void onError2(String error);

        void onPrepared2();

        void onCompletion2();
    }

    /**
     * The player is null until a play method creates it and again after release, and every method
     * that calls into it checks for null first.
     */
    private MediaPlayer mediaPlayer;

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void start3() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * 播放raw资源中的音频
     *
     * @param resId
     */
    public void playRawAudio(Context context, int resId) {
        if (context == null) {
            AppLogger.common(TAG, "playRawAudio context is null return");
            return;
        }

        // release() also nulls the callback, so when a previous player existed, a callback set
        // before this call is dropped and the readiness report below is not delivered.
        if (mediaPlayer != null) {
            release();
        }

        // MediaPlayer.create returns null when the resource cannot be opened or prepared, which is
        // why the result is checked before listeners are attached.
        mediaPlayer = MediaPlayer.create(context, resId);

        if (mediaPlayer == null) {
            AppLogger.common(TAG, "playRawAudio player is null return");
            return;
        }

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.i(TAG, "on player prepared, time:" + System.currentTimeMillis());
                if (callback != null) {
                    callback.onPrepared2();
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (callback != null) {
                    callback.onError2("what = " + what + " extra = " + extra);
                }
                // Returning false makes MediaPlayer also invoke the completion listener, so a
                // registered callback receives onError2 followed by onCompletion2.
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mediaPlayer) {
                                                    if (callback != null) {
                                                        callback.onCompletion2();
                                                    }

                                                }
                                            }

        );

        // create() has already prepared the player, so its prepared listener does not fire;
        // report readiness here.
        if (callback != null) {
            callback.onPrepared2();
        }

    }


    /**
     * 播放sd卡上的音频
     *
     * @param filePath
     */
    public void playSdcardAudio(Context context, final String filePath) throws IOException {
        // An existing player is reset to idle before reuse, so setDataSource can be called again.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (callback != null) {
                    // Both starting the player and the readiness report happen only if a callback
                    // is registered when preparation finishes; without one, the sound stays
                    // prepared but silent.
                    mediaPlayer.start();
                    callback.onPrepared2();
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (callback != null) {
                    callback.onError2("what = " + what + " extra = " + extra);
                }
                return false;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    if (callback != null) {
                                                        callback.onCompletion2();
                                                    }
                                                }
                                            }

        );

        try {
            mediaPlayer.setDataSource(filePath);
            // prepareAsync returns at once, and playback then begins from the prepared listener
            // above.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            AppLogger.liveInfo(TAG, "playSDcardAudio player error " + e.getMessage() + ", filePath = " + filePath);
            if (callback != null) {
                callback.onError2("crash： " + e.getMessage());
            }
        }

    }


    /**
     * 释放资源
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Because the callback is cleared here, events from a later play reach no one until
        // setCallback is called again.
        callback = null;
    }


    public void destroyInstance() {
        if (instance != null) {
            // Only the static reference is dropped; the player held by this object is untouched,
            // and the next getInstance builds a new object with no player.
            instance = null;
        }
    }

    public void setCallback(AudioPlayCallback callback) {
        this.callback = callback;
    }


    /**
     * The two values are passed to MediaPlayer as its left and right channel gains, which range
     * from 0.0 to 1.0.
     */
    public void setVolume(float voiceVolume, float musicVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(voiceVolume, musicVolume);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            // Only a playing player is stopped and reset to idle; a prepared or paused one is left
            // as is. A reset player needs playSdcardAudio, which sets a new source, before it can
            // play again.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        }
    }
}

/*
 * Plays an animated VAP video through AnimView as a VideoPlayer, scaled with center-crop.
 * AnimListener callbacks are turned into messages on a LeakSafeHandler, and the handler relays
 * them to the stored PlayerEventListener as onPrepared, onComplete or onUrlChanged. Looping maps
 * to a loop count and muting maps to the view's audio volume. releasePlayer stops playback,
 * detaches the listener, restores full volume and disconnects the handler callback, after which no
 * events reach the caller.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import advert2.PlayerEventListener;

import app.log.AppLogger;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.sharedbox.quavivio.AnimInfo;
import com.solrino.sharedbox.quavivio.AnimView;

import quavivio.ScaleMode;

import java.io.File;

import animcallback.AnimListener;

public class VapVideoView extends AnimView implements VideoPlayer {
    public static final String TAG = "VapVideoView";

    /**
     * Set only with a non-null listener, and cleared only by releasePlayer.
     */
    private PlayerEventListener callback;
    /**
     * Message codes used between the AnimListener callbacks and the handler; COMPLETE and END are
     * handled the same way.
     */
    private static final int MSG_PREPARED = 1;
    private static final int MSG_COMPLETE = 2;
    private static final int MSG_END = 3;
    private static final int MSG_ERROR = 4;

    /**
     * Reflects the last setMuteSwitch call; the constructor does not change the audio volume to
     * match it.
     */
    private boolean muted = true;  //初始静音

    private LeakSafeHandler handler;


    public VapVideoView(@NonNull Context context) {
        this(context, null);
    }

    public VapVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VapVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every callback to the listener goes through this handler, and each null check on
        // callback means events after release are dropped.
        handler = new LeakSafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case MSG_COMPLETE:
                    case MSG_END:
                        if (callback != null) {
                            callback.onComplete();
                        }
                        break;
                    case MSG_PREPARED:
                        if (callback != null) {
                            callback.onPrepared();
                        }
                        break;
                    case MSG_ERROR:
                        if (callback != null) {
                            String message = (String) msg.obj;
                            callback.onUrlChanged(message);
                        }
                        break;
                }
                // Returns true for every message code, including unknown ones, so the message is
                // always treated as handled.
                return true;
            }
        });
        initView(context);
    }

    private void initView(Context context) {
        setScaleType(ScaleMode.CENTER_CROP);
        setupAnimListener();
    }

    private void setupAnimListener() {
        setAnimListener(new AnimListener() {
            @Override
            public void onVideoComplete() {
                // Complete posts MSG_END and end posts MSG_COMPLETE; both reach the listener as
                // onComplete, so each can produce one notification.
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_END;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onVideoEnd() {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_COMPLETE;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public boolean onVideoConfigReady(@NonNull AnimInfo animInfo) {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_PREPARED;
                    handler.sendMessage(message);
                }
                // Returning true accepts the parsed config so playback can go ahead after prepared
                // is posted.
                return true;
            }

            @Override
            public void onFailed(int errorType, @Nullable String errorMsg) {
                AppLogger.videoInfo(TAG, "errorType: " + errorType + ", errorMsg: " + errorMsg);
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_ERROR;
                    // Builds text such as "type: 3, msg: decode failed", which the handler passes
                    // to onUrlChanged.
                    message.obj = "type: " + errorType + ", msg: " + errorMsg;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFrame(int i, @Nullable AnimInfo animInfo) {
            }
        });
    }

    @Override
    public boolean isVideoPlaying() {
        return isRunning();
    }

    @Override
    public void startPlayer(File mp4) {
        // A null or missing file returns without telling the listener, unlike NormalVideoView.
        if (mp4 == null || !mp4.exists()) {
            return;
        }
        startPlay(mp4);
    }

    @Override
    public boolean getMuteStatus() {
        return muted;
    }

    @Override
    public void setIsLoopPlayer(boolean b) {
        if (b) {
            // Integer.MAX_VALUE serves as an endless loop count; false plays the animation once.
            setLoop(Integer.MAX_VALUE);
        } else {
            setLoop(1);
        }
    }

    @Override
    public void setMuteSwitch(boolean mute) {
        if (mute) {
            // Volume is set on this view only, not on the device stream.
            setAudioVolume(0f);
        } else {
            setAudioVolume(1f);
        }
        muted = mute;
    }

    @Override
    public void setVideoCallback(PlayerEventListener playerListener) {
        // A null argument is ignored, so this method cannot clear the listener; releasePlayer does
        // that.
        if (playerListener != null) {
            callback = playerListener;
        }
    }

    @Override
    public void releasePlayer() {
        // Stops first, then removes the listener, so no further callbacks are posted.
        stopAndRelease();
        setAnimListener(null);
        setAudioVolume(1f);
        callback = null;
        if (handler != null) {
            // With the handler callback cleared, messages already queued before release are not
            // delivered.
            handler.setCallback(null);
        }

    }

    @Override
    public void stopAndRelease() {
        stopPlay();
    }
}

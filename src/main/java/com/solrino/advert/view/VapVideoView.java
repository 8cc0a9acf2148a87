/*
 * Plays an ad video file through the animplayer library's AnimView and reports its progress to a
 * VideoCallback. The anim listener set up in the constructor turns each player event into a
 * Message code and posts it to DeferredRunner. The runner's Handler.Callback maps each code to one
 * callback method. Config-ready becomes onVideoReady, completion and destroy both become
 * onVideoComplete, and failure becomes onVideoError with a formatted text. release ends the cycle:
 * it stops playback, detaches the listener, drops the callback and nulls the runner, so any later
 * listener event is skipped by its null check.
 */
package com.solrino.advert.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.solrino.advert.callback.VideoCallback;
import com.solrino.base.log.Logger;
import com.solrino.handler.DeferredRunner;

import java.io.File;

public class VapVideoView extends AnimView implements AdVideoController {

    public static final String TAG = "VapVideoView";

    /**
     * Message codes posted by the anim listener; they only need to be distinct from each other
     * within this view.
     */
    private static final int MSG_CONFIG_READY = 1;
    private static final int MSG_VIDEO_COMPLETE = 2;
    private static final int MSG_VIDEO_DESTROY = 3;
    private static final int MSG_VIDEO_FAILED = 4;
    private VideoCallback callback;
    /**
     * Value returned by getMuteStatus; only setMuteSwitch updates it.
     */
    private boolean muted = true;

    private DeferredRunner messageHandler = new DeferredRunner(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONFIG_READY:
                    if (callback != null) {
                        callback.onVideoReady();
                    }
                    break;
                case MSG_VIDEO_COMPLETE:
                // Teardown is reported the same way as a natural end, so the caller gets
                // onVideoComplete in both cases and cannot tell them apart.
                case MSG_VIDEO_DESTROY:
                    if (callback != null) {
                        callback.onVideoComplete();
                    }
                    break;
                case MSG_VIDEO_FAILED:
                    if (callback != null) {
                        // obj is set by onFailed to a text of the form "type: <errorType>, msg:
                        // <errorMsg>".
                        String errorMsg = (String) msg.obj;
                        callback.onVideoError(errorMsg);
                    }
                    break;
            }
            // Returns true for every code, including unknown ones, so each message counts as
            // handled.
            return true;
        }
    });

    public VapVideoView(Context context) {
        this(context, null);
    }

    public VapVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VapVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // CENTER_CROP fills the whole view and crops whatever overflows it.
        setScaleType(ScaleType.CENTER_CROP);

        initAnimListener();
    }

    private void initAnimListener() {
        setAnimListener(new IAnimListener() {
            @Override
            public boolean onVideoConfigReady(AnimConfig config) {
                // messageHandler is null after release, so events that arrive after teardown are
                // dropped here.
                if (messageHandler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_CONFIG_READY;
                    messageHandler.post(message);
                }

                return true;
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoRender(int frameIndex, AnimConfig config) {

            }

            @Override
            public void onVideoComplete() {
                if (messageHandler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_VIDEO_COMPLETE;
                    messageHandler.post(message);
                }

            }

            @Override
            public void onVideoDestroy() {
                if (messageHandler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_VIDEO_DESTROY;
                    messageHandler.post(message);
                }

            }

            @Override
            public void onFailed(int errorType, String errorMsg) {
                // Logged before the null check, so a failure is still recorded after release.
                Logger.i(TAG, "errorType: " + errorType + ", errorMsg: " + errorMsg);
                if (messageHandler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_VIDEO_FAILED;
                    message.obj = "type: " + errorType + ", msg: " + errorMsg;
                    messageHandler.post(message);
                }
            }
        });
    }

    @Override
    public void setVideoCallback(VideoCallback videoCallback) {
        // A null argument is ignored, so this cannot clear the callback; only release does.
        if (videoCallback != null) {
            this.callback = videoCallback;
        }
    }


    @Override
    public void play(File videoFNStr) {
        // 播放video
        if (videoFNStr != null && videoFNStr.exists()) {
            startPlay(videoFNStr);
        }
    }

    @Override
    public void setIsLoopPlayer(boolean isLoop) {
        if (isLoop) {
            // 999 repeats stand in for endless looping, and 1 plays the file once.
            setLoop(999);
        } else {
            setLoop(1);
        }
    }

    @Override
    public void stop() {
        stopPlay();
    }

    @Override
    public void release() {
        stop();
        setAnimListener(null);
        // Puts the volume back to full before teardown; the muted field keeps its last value.
        setAudioVolume(1.0f);
        callback = null;
        if (messageHandler != null) {
            // A null token removes every pending message, so no queued event reaches the callback
            // after it is cleared.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    @Override
    public void setMuteSwitch(boolean isMute) {
        if (isMute) {
            // 0 silences the audio and 1 plays at full volume; the flag is stored after the volume
            // is set.
            setAudioVolume(0);
        } else {
            setAudioVolume(1);
        }
        this.muted = isMute;
    }

    @Override
    public boolean getMuteStatus() {
        return muted;
    }
}

/*
 * Plays a sequence of drawables as a frame animation inside an image view, driven by one Handler
 * message per frame. start or setDefaultResourceImages posts the first message. Each delivery
 * calls advanceFrame, which shows the current frame from the FrameResourceProvider and posts the
 * next one after frameDelay milliseconds. Looping, a fixed number of passes, or stop end the
 * chain, and stop reports to the FoxAnimCallback.
 */
package com.solrino.room.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.collect.miniplayer.fox.FoxAnimCallback;
import com.solrino.collect.miniplayer.fox.FrameResourceProvider;

import app.log.AppLogger;

import java.lang.ref.WeakReference;

public class LiveFrameAnimationView extends AppCompatImageView {
    private static final String TAG = "PetFrameAnimationView";
    private static final int MSG_NEXT_FRAME = 1;
    public FoxAnimCallback frameListener;
    private boolean repeat = true;
    /**
     * Set only by start. advanceFrame stops the chain whenever it is false or the view is not
     * VISIBLE.
     */
    private boolean running = false;
    private int repeatRemaining = 1; // 播放次数
    private int frameIndex = 0; // 帧数
    private int frameDelay = 60; // 帧间隔
    /**
     * Holds the view through a WeakReference, so queued frame messages do not keep a discarded
     * view reachable.
     */
    private final LiveFrameAnimationView.FrameHandler handler = new LiveFrameAnimationView.FrameHandler(this);
    private FrameResourceProvider frames = new FrameResourceProvider();

    public LiveFrameAnimationView(Context context) {
        this(context, null);
    }

    public LiveFrameAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveFrameAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getDelay() {
        return frameDelay;
    }

    private void advanceFrame() {
        if (getVisibility() != VISIBLE || !running) {
            stop();
            return;
        }

        if (null == frames) {
            stop();
            return;
        }

        if (frameIndex >= frames.getFrameCount()) {
            stop();
            return;
        }

        setImageDrawable(frames.getFrameDrawable(frameIndex));
        // The delay is read as each frame is shown, so a frameDelay set after the first post still
        // applies to the following gaps.
        int delay = getDelay();
        frameIndex++;

        handler.removeMessages(MSG_NEXT_FRAME);

        // Wrapping back to frame 0 ends a pass. Non-repeating example: with three frames and
        // repeatRemaining 2, frames 0 to 2 are shown, the count drops to 1 and the frames loop;
        // after the second pass it reaches 0 and the animation stops.
        if (frameIndex == frames.getFrameCount()) {
            frameIndex = 0;

            if (repeat) {
                handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, delay);
            } else {
                --repeatRemaining;
                if (repeatRemaining < 1) {
                    stop();
                } else {
                    handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, delay);
                }
            }
        } else {
            handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, delay);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void clearFrameListener() {
        this.frameListener = null;
    }

    public void start() {
        // A second start while running is ignored, so new repeat settings from setAnimRepeatCount
        // take effect only at the next wrap.
        if (running) {
            return;
        }

        // An empty or missing frame set goes straight to stop, which still calls onAnimStop.
        if (frames == null || frames.isEmpty()) {
            stop();
            return;
        }

        running = true;
        frameIndex = 0;
        handler.removeMessages(MSG_NEXT_FRAME);
        handler.sendEmptyMessage(MSG_NEXT_FRAME);

        AppLogger.liveInfo(TAG, "startFrameAnim");
    }

    /**
     * Every call reports onAnimStop, clears the image and drops all pending messages, even if
     * nothing was running.
     */
    public void stop() {
        if (null != frameListener) {
            frameListener.onAnimStop();
        }
        running = false;
        setImageDrawable(null);
        handler.removeCallbacksAndMessages(null);

        AppLogger.liveInfo(TAG, "stopFrameAnim");
    }

    public void setAnimOnce(FoxAnimCallback listener) {
        // The listener is assigned after start, so a stop that happens inside that start call is
        // not reported to it.
        setAnimRepeatCount(false, 1);
        this.frameListener = listener;
    }

    /**
     * 设置动画播放次数
     *
     * @param repeat  是否循环播放
     * @param repeatCount 重复播放次数
     */
    public void setAnimRepeatCount(boolean repeat, int repeatCount) {
        this.repeat = repeat;
        this.repeatRemaining = repeatCount;
        start();
    }

    /**
     * 设置原生图像数据
     *
     * @param resourceIds - android原生资源id
     */
    public void setDefaultResourceImages(int[] resourceIds) {
        if (frames == null) {
            return;
        }

        frameIndex = 0;
        frames.setDefaultResourceIds(resourceIds);

        // The posted frame plays only if running is already true. Otherwise advanceFrame calls
        // stop, which clears the image.
        handler.removeMessages(MSG_NEXT_FRAME);
        handler.sendEmptyMessage(MSG_NEXT_FRAME);
    }

    /**
     * 设置原生图片数据，并设置帧率
     *
     * @param resourceIds - android原生资源id
     * @param millis      - 间隔时间(毫秒)
     */
    public void setDefaultResourceImages(int[] resourceIds, int millis) {
        setDefaultResourceImages(resourceIds);
        this.frameDelay = millis;
    }

    public void setFrameAnimListener(FoxAnimCallback frameAnimListener) {
        this.frameListener = frameAnimListener;
    }

    private static class FrameHandler extends Handler {

        WeakReference<LiveFrameAnimationView> viewRef;

        public FrameHandler(LiveFrameAnimationView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == MSG_NEXT_FRAME) {
                if (viewRef == null) {
                    return;
                }
                LiveFrameAnimationView view = viewRef.get();
                if (view != null) {
                    view.advanceFrame();
                }
            }
        }
    }
}

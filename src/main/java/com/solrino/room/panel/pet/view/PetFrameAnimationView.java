/*
 * Plays a frame-by-frame animation on an image view by posting delayed messages to a handler.
 * start resets to frame zero and posts the first message. Each message calls advanceFrame, which
 * draws the current frame, moves the index on, and posts the next message after the delay,
 * wrapping to zero at the end. Repeat mode loops forever; otherwise repeatCount passes play before
 * stop. stop clears pending messages and notifies the listener, and the handler holds the view
 * weakly.
 */
package com.solrino.room.panel.pet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.collect.miniplayer.fox.FrameAnimListener;
import com.solrino.collect.miniplayer.fox.FrameSequence;

import java.lang.ref.WeakReference;

public class PetFrameAnimationView extends AppCompatImageView {
    private static final String TAG = "PetFrameAnimationView";

    /**
     * True loops endlessly; false limits playback to repeatCount passes.
     */
    private boolean repeat = true;
    private static final int MSG_FRAME = 1;

    private FrameHandler handler;
    private boolean running;
    private int frameIndex;
    private int repeatCount;
    private FrameSequence frameSequence;
    public FrameAnimListener frameListener;
    /**
     * Milliseconds between frames, passed to sendEmptyMessageDelayed.
     */
    private int delay = 60;

    private int getDelay() {
        return delay;
    }

    private void advanceFrame() {
        // Hiding the view or clearing running ends the animation on the next tick, which also
        // fires the stop listener.
        if (getVisibility() != VISIBLE || !running) {
            stop();
            return;
        }

        if (null == frameSequence) {
            stop();
            return;
        }

        // 已越过最后一帧则退出动画
        if (frameIndex >= frameSequence.getFrameCount()) {
            stop();
            return;
        }

        Drawable frame = frameSequence.getFrame(frameIndex);
        setImageDrawable(frame);

        // 获取下一帧播放的时间
        int delay = getDelay();
        // 播放指向下一帧
        ++frameIndex;
        // Drops any other pending tick so only one frame message is ever queued.
        handler.removeMessages(MSG_FRAME);
        if (frameIndex != frameSequence.getFrameCount()) {
            // 播放下一帧
            handler.sendEmptyMessageDelayed(MSG_FRAME, delay);
        } else {
            // 已经播放到动画最后1帧
            frameIndex = 0;
            if (repeat) {
                handler.sendEmptyMessageDelayed(MSG_FRAME, delay);
            } else {
                // 剩余执行次数减一
                --repeatCount;
                if (repeatCount < 1) {
                    stop();
                } else {
                    handler.sendEmptyMessageDelayed(MSG_FRAME, delay);
                }
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    private static class FrameHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding the view; if the view is collected,
         * the message is dropped.
         */
        WeakReference<PetFrameAnimationView> viewRef;

        public FrameHandler(PetFrameAnimationView petFrameAnimV) {
            this.viewRef = new WeakReference<>(petFrameAnimV);
        }

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_FRAME:
                    if (viewRef == null) {
                        return;
                    }
                    PetFrameAnimationView view = viewRef.get();
                    if (null == view) {
                        return;
                    }
                    view.advanceFrame();
                    break;
                default:
                    break;
            }
        }
    }

    public PetFrameAnimationView(Context context) {
        this(context, null);
    }

    public PetFrameAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetFrameAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        repeatCount = 1;
        frameIndex = 0;
        running = false;
        handler = new FrameHandler(this);
        frameSequence = new FrameSequence();
    }

    public void clearListener() {
        frameListener = null;
    }

    /**
     * A call while already running is ignored, so playback doesn't restart from frame zero.
     */
    public void start() {
        if (running){
            return;
        }

        if (null == frameSequence || frameSequence.isEmpty()){
            stop();
            return;
        }

        running = true;
        frameIndex = 0;
        handler.removeMessages(MSG_FRAME);
        handler.sendEmptyMessage(MSG_FRAME);
        log.AppLogger.info(TAG, "startFrameAnim");
    }

    public void stop() {
        if (null != frameListener){
            frameListener.onAnimStop();
        }

        running = false;
        // Passing null removes every callback and message queued on this handler.
        handler.removeCallbacksAndMessages(null);
        log.AppLogger.info(TAG, "stopFrameAnim");
    }

    public void setAnimOnce(FrameAnimListener frameListener) {
        // 执行次数
        setAnimRepeatCount(false, 1);
        // 添加监听
        this.frameListener = frameListener;
    }

    /**
     * repeatCount matters only when repeat is false; values below 1 still play one full pass,
     * because the count is checked only after a pass ends.
     */
    public void setAnimRepeatCount(boolean repeat, int repeatCount) {
        this.repeat = repeat;
        this.repeatCount = repeatCount;
        start();
    }

    public void setDefaultResourceImages(int[] intResArr) {
        if (null == frameSequence) {
            return;
        }
        // Restarts at the first frame of the new resources and posts an immediate tick; that tick
        // draws only if running is already true, otherwise advanceFrame calls stop.
        this.frameIndex = 0;
        frameSequence.setResources(intResArr);
        handler.removeMessages(MSG_FRAME);
        handler.sendEmptyMessage(MSG_FRAME);
    }

    public void setFrameAnimListener(FrameAnimListener listener) {
        this.frameListener = listener;
    }

    public void setDefaultResourceImages(int[] resIds, int delay) {
        setDefaultResourceImages(resIds);
        // Assigned after the first tick is posted; advanceFrame reads delay through getDelay each
        // time it runs.
        this.delay = delay;
    }
}

/*
 * Draws a set of expanding, fading white circles from the view's centre, stepping them frame by
 * frame from a main-looper Handler. MSG_START resets the ripples and begins a loop of MSG_UPDATE
 * messages, one every frameInterval ms, each of which invalidates the view. onDraw draws every
 * ripple and advances it one frame. While isStopping is true, finished ripples wrap around and
 * start again. MSG_STOP clears that flag, so each ripple runs to its last frame, after which the
 * update loop hides the view and ends.
 */
package com.solrino.room.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.solrino.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音涟漪图
 */
public class SoundRippleView extends View {

    /**
     * Message codes handled by the handler at the end of the class.
     */
    private final int MSG_START = 0, MSG_UPDATE = 1, MSG_STOP = 2;

    private Paint paint;

    /**
     * 涟漪起始圆圈的半径
     */
    private float initialRadius;
    /**
     * 动画时长
     */
    private long duration = 1600;
    /**
     * 动画帧间隔
     */
    private int frameInterval = 50;
    /**
     * 动画总帧数
     */
    private int totalFrames;
    /**
     * 同时显示的光圈个数
     */
    private int rippleCount = 2;
    /**
     * Ripples drawn in order each frame; their start frames are staggered by rippleDelay so they
     * never expand together.
     */
    private List<RippleWave> ripples;
    /**
     * 插值器
     */
    private Interpolator interpolator;
    /**
     * 涟漪绘制圆心的x轴坐标
     */
    private int centerX;
    /**
     * 涟漪绘制圆心的y轴坐标
     */
    private int centerY;
    /**
     * 两次光圈显示的延迟时间
     */
    private long rippleDelay = 800;
    /**
     * 最大透明度
     */
    private int maxRadius = 200;
    /**
     * 最小透明度
     */
    private int minRadius = 0;
    /**
     * 透明度范围
     */
    private int alphaRange;
    /**
     * 运行中的标记位，true 表示 startRipples() 方法已经被调用了，且尚未停止
     */
    private boolean isStopping;
    /**
     * 控件是否暂停的标记位，true 表示动画暂停中，此时 View 不回绘制
     */
    private boolean isPaused;

    public SoundRippleView(Context context) {
        this(context, null);
    }

    public SoundRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipples(context);
    }

    /**
     * 初始化涟漪
     *
     * @param context 上下文
     */
    private void initRipples(Context context) {
        // With the defaults, totalFrames is 1600 / 50 = 32 and offset is 800 / 50 = 16, so the two
        // ripples start at frames 0 and -16.
        ripples = new ArrayList<>();
        // 立坐标系三次贝塞尔曲线
        interpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
        setInitialRadius(DensityUtils.dpToPx(context, 25f));
        totalFrames = (int) (duration / frameInterval);

        int offset = (int) (rippleDelay / frameInterval);
        for (int i = 0; i < rippleCount; i++) {
            RippleWave rippleWave = new RippleWave(-i * offset);
            ripples.add(rippleWave);
        }

        // maxRadius and minRadius act as alpha bounds: alpha runs from 200 at progress 0 down to 0
        // at progress 1.
        alphaRange = maxRadius - minRadius;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(50);
    }

    /**
     * Never reports done while isStopping is true, so the view is only hidden after a stop.
     */
    private boolean checkAllRipplesDone() {
        if (isStopping) {
            return false;
        }
        boolean result = true;
        for (RippleWave ripple : ripples) {
            result &= ripple.isFinished();
        }
        return result;
    }

    private void resetAllRipples() {
        for (RippleWave ripple : ripples) {
            ripple.reset();
        }
    }

    /**
     * Clears the run flag and all queued messages so no update loop survives detachment.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isStopping = false;
        resetAllRipples();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isPaused) {
            return;
        }
        for (int i = 0; i < ripples.size(); i++) {
            RippleWave ripple = ripples.get(i);
            paint.setAlpha(ripple.getAlpha());
            canvas.drawCircle(centerX, centerY, ripple.getRadius(), paint);
            ripple.advance();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2;
        centerY = h / 2;
    }

    /**
     * 设置是否暂停；暂停时，动画会停止绘制，同时也会停止更新。
     *
     * @param paused true – 暂停，false–恢复动画绘制
     */
    public void setPaused(boolean paused) {
        if (handler == null) {
            return;
        }

        this.isPaused = paused;

        if (paused) {
            handler.removeCallbacksAndMessages(null);
            resetAllRipples();
        } else {
            if (isStopping) {
                handler.sendEmptyMessage(MSG_START);
            }
        }
    }

    public boolean startRipples() {
        // Returns false if already running, or if paused. When paused, the flag is still set, so a
        // later setPaused(false) starts the ripples.
        if (isStopping) {
            // 已经启动了没必要继续调用
            return false;
        }

        isStopping = true;

        if (isPaused) {
            return false;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(MSG_START);
        }
        return true;
    }

    /**
     * Posts the call to the main looper, so it runs on the UI thread whichever thread calls this.
     */
    public void requestStart() {
        if (handler != null) {
            handler.post(this::startRipples);
        }
    }

    /**
     * Recomputes the frame count, for example 1000 ms gives 20 frames. Ripple start offsets are
     * not recomputed.
     */
    public void setDuration(long durationMillis) {
        duration = durationMillis;
        totalFrames = (int) (duration / frameInterval);
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        } else {
            this.interpolator = interpolator;
        }
    }

    private class RippleWave {

        private int frame;
        private int startFrame;

        RippleWave(int frame) {
            this.frame = frame;
            this.startFrame = frame;
        }

        /**
         * 获取当前动画进行比例
         *
         * @return 返回动画进行的比例
         */
        private float getProgress() {
            // A ripple still waiting at a negative frame has progress 0, so it is drawn at
            // initialRadius with full alpha.
            float progress = (float) frame / totalFrames;
            if (progress > 0f) {
                return progress;
            }

            return 0f;
        }

        /**
         * For example, an interpolated ratio of 0.5 gives 200 - 100 = 100.
         */
        public int getAlpha() {
            float alphaRatio = interpolator.getInterpolation(getProgress());
            int alpha = maxRadius - (int) (alphaRange * alphaRatio);
            return alpha;
        }

        /**
         * For example, with initialRadius 50, centerX 100 and ratio 0.5, the radius is 50 + 50 *
         * 0.5 = 75.
         */
        public float getRadius() {
            float radiusRatio = interpolator.getInterpolation(getProgress());
            float radius = initialRadius + (centerX - initialRadius) * radiusRatio;
            return radius;
        }

        public boolean isFinished() {
            return frame == totalFrames;
        }

        /**
         * At the last frame the ripple wraps to 0 only while isStopping is true; otherwise it
         * stays there, which is how ripples finish after a stop. Wrapping to 0 rather than
         * startFrame keeps the stagger from the first cycle.
         */
        public void advance() {
            if (frame == totalFrames) {
                if (isStopping) {
                    frame = 0;
                }
            } else {
                frame++;
            }
        }

        public void reset() {
            frame = startFrame;
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    // The run flag is set here, and rendering proceeds unless paused.
                    isStopping = true;
                    if (!isPaused) {
                        setVisibility(VISIBLE);
                        resetAllRipples();
                        invalidate();
                        handler.sendEmptyMessage(MSG_UPDATE);
                    }
                    break;
                case MSG_UPDATE:
                    // Once every ripple sits on its last frame after a stop, the view is hidden
                    // and no further update is queued.
                    if (checkAllRipplesDone()) {
                        setVisibility(GONE);
                    } else {
                        invalidate();
                        if (!isPaused) {
                            // Removing any queued update first keeps a single update loop running
                            // even if MSG_START arrives again.
                            handler.removeMessages(MSG_UPDATE);
                            handler.sendEmptyMessageDelayed(MSG_UPDATE, frameInterval);
                        }
                    }
                    break;
                case MSG_STOP:
                    if (isStopping) {
                        isStopping = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only clears the run flag; the view hides itself once the current cycle ends.
     */
    public void requestStop() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_STOP);
        }
    }
}

/*
 * Draws a translucent pie sector that shrinks from a full circle to nothing during a countdown,
 * then calls a listener. startCountDown stores the total and remaining time and sends message 1 to
 * a CountDownHandler on a background HandlerThread. Each tick lowers the remaining time by 20,
 * turns it into a 0–100 progress, requests a redraw and schedules the next tick 20 ms later. reset
 * and the handler lock on the view to share counting, leftTime and progress. onDetachedFromWindow
 * ends the thread, and startCountDown builds a new one when needed.
 */
package com.solrino.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.room.R;

import java.lang.ref.WeakReference;

/**
 * Description : 自定义扇形进度条
 */
public class CountDownCircle extends View {
    private int maxProgress;

    private int minProgress;
    /**
     * 当前的进度
     */
    private double progress;

    private int strokeColor;

    private int strokeWidth;

    private Paint paint;

    private RectF arcBounds;

    private int countDownTime = 0;

    private CountDownListener countDownListener;

    /**
     * Lowered by 20 on each 20 ms tick, so it counts down in milliseconds.
     */
    private int leftTime = 0;
    private boolean counting;
    private Handler handler;
    private HandlerThread handlerThread;

    public CountDownCircle(Context context) {
        this(context, null);
    }

    public CountDownCircle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownCircle);
        maxProgress = typedArray.getInt(R.styleable.CountDownCircle_max_progress, 100);
        minProgress = typedArray.getInt(R.styleable.CountDownCircle_min_progress, 0);
        progress = typedArray.getInt(R.styleable.CountDownCircle_progress, 0);
        strokeColor = typedArray.getColor(R.styleable.CountDownCircle_stroke_color, 0XFFFFFFFF);
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.CountDownCircle_stroke_width, 3);
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // Must follow setColor, which would replace the colour's alpha; 100 of 255 keeps the
        // sector see-through.
        paint.setAlpha(100);
        paint.setStrokeCap(Paint.Cap.ROUND);
        arcBounds = new RectF();
    }

    public void reset() {
        synchronized (this) {
            if (handler != null) {
                // Drops queued ticks; with the listener cleared below, no finish callback reaches
                // the caller.
                handler.removeCallbacksAndMessages(null);
            }
            counting = false;
            progress = 100.0;
            countDownListener = null;
        }
        postInvalidate();
    }

    public void startCountDown(int second, CountDownListener listener) {
        synchronized (this) {
            countDownListener = listener;
            leftTime = second;
            countDownTime = second;
            progress = 100.0;
            counting = true;
            // 开始执行更新圆形进度条
            if (handlerThread == null || handler == null) {
                handlerThread = new HandlerThread(getClass().getSimpleName());
                handlerThread.start();
                handler = new CountDownHandler(handlerThread.getLooper(), this);
            }
            // Removing a queued tick first keeps a restart from running two tick chains, which
            // would drain the circle twice as fast.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    public int getLeftTime() {
        return leftTime;
    }

    public double getProgress() {
        return progress;
    }

    public CountDownListener getmCountDownListener() {
        return countDownListener;
    }

    public int getmCountDownTime() {
        return countDownTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = null;
        handler = null;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starts at -270 degrees, the bottom of the oval, and a negative sweep runs
        // counterclockwise: progress 100 gives -360, a full disc, and 25 gives -90. useCenter true
        // makes it a filled sector.
        canvas.drawArc(arcBounds, -270, (float) -(progress * 3.6), true, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Square of the smaller spec size: 200 by 150 gives 150 by 150, and the sector fills it
        // minus the padding.
        int w = Math.min(width, height);
        setMeasuredDimension(w, w);

        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();
        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();
        arcBounds.set(leftPadding, topPadding, w - rightPadding, w - bottomPadding);
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public interface CountDownListener {
        void onCountDownFinish();
    }

    protected static class CountDownHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep a discarded view alive.
         */
        private WeakReference<CountDownCircle> viewRef;

        public CountDownHandler(Looper looper, CountDownCircle countDownCircle) {
            super(looper);
            this.viewRef = new WeakReference<>(countDownCircle);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                final CountDownCircle circle = viewRef.get();
                if (circle == null) {
                    return;
                }
                // Pins progress at 0 and sends no further tick, so the loop ends, then calls the
                // listener through post so it runs on the UI thread.
                if (circle.getProgress() <= 0) {
                    circle.setProgress(0);
                    circle.post(new Runnable() {
                        @Override
                        public void run() {
                            if (circle.getmCountDownListener() != null) {
                                circle.getmCountDownListener().onCountDownFinish();
                            }
                        }
                    });
                } else {
                    synchronized (circle) {
                        // reset may have cleared the flag since the last tick; returning here ends
                        // the loop without rescheduling.
                        if (!circle.counting) {
                            return;
                        }
                        circle.setLeftTime(circle.getLeftTime() - 20);
                        // Example: a total of 3000 gives 2980 and progress 99.33 after one tick;
                        // after 150 ticks it is 0 and the next tick finishes. A total of 0 divides
                        // to negative infinity, which also finishes on the next tick.
                        circle.setProgress((circle.getLeftTime() / (circle.getmCountDownTime() * 1.0)) * 100);
                        sendEmptyMessageDelayed(1, 20);
                    }
                }
                // postInvalidate is used because this runs on the background thread.
                circle.postInvalidate();
            }
        }
    }


}

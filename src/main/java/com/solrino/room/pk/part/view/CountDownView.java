/*
 * Draws a translucent pie wedge that starts at the top of the view and grows one degree per tick
 * until it fills the circle. setPropDetail turns the server time, duration and expiry into a
 * starting angle and a tick period, then schedules the single AngleUpdateTask on the Timer once.
 * Each tick runs on the timer thread and posts TOTAL_TIME to the handler, whose callback adds a
 * degree and redraws. Once the angle leaves 0..360, the tick posts END_ANGLE instead, and the
 * callback stops the timer; detaching from the window stops it the same way.
 */
package com.solrino.room.pk.part.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.room.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * des: 倒计时view
 **/
public class CountDownView extends View {

    private static final long ONE_SECOND = 1000L;
    /**
     * TOTAL_TIME is the message code for a one-degree step and END_ANGLE the code that stops the
     * countdown; onMeasure also uses TOTAL_TIME as the zero origin of the bounds.
     */
    private static final int TOTAL_TIME = 0;
    private static final int END_ANGLE = -1;

    private static final int ONE_CIRCLE = 360; // 360°角度
    private static final int OTHER_CIRCLE = 270; // 270°角度

    private Context context; // 上下文
    private RectF arcBounds; // 弧形边框
    private Paint arcPaint; // 弧画笔
    private int arcColor; // 弧形背景色

    private AngleUpdateTask timerTask; // 定时器任务
    private int startAngle = -90; // 起始角度
    /**
     * The handler callback writes this and the timer thread reads it, hence volatile; a value in
     * 0..360 means running, and -1 or anything past 360 ends the countdown.
     */
    private volatile int sweepAngle; // 扇形角度
    private LeakSafeHandler handler; // 角度变化Handler处理器
    private Timer timer; // 角度变化定时器

    private long serverTime; // 服务器时间
    private long durationTime; // 持续时长
    private long expireAt; // 到期时间刻度
    /**
     * Milliseconds per degree; stays at 50 unless getCurrentAngle derives a value from the
     * duration.
     */
    private long periodMillis = 50L; // 刷新时间频率
    /**
     * Guards the one TimerTask instance so it is scheduled at most once, since java.util.Timer
     * rejects a task that was already scheduled.
     */
    private boolean scheduled = false; // 定时器是否执行

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initDrawing();
        handler = new LeakSafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TOTAL_TIME) {
                    // The range is checked again here because a tick may be queued after the angle
                    // has already left the range.
                    if (sweepAngle >= 0 && sweepAngle <= ONE_CIRCLE) {
                        advanceAngle();
                    }
                    invalidate();
                } else if (msg.what == END_ANGLE) {
                    clearHandlerMessages();
                    cancelTimerTask();
                    cancelTimer();
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }

    /**
     * 销毁时清除Message
     */
    private void clearHandlerMessages() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 根据当前时间获取当前角度
     */
    private void getCurrentAngle() {
        // With a zero duration or server time, sweepAngle is set to -1 and periodMillis stays 50.
        // The first timer run then sends END_ANGLE.
        if (durationTime == 0 || serverTime == 0) {
            sweepAngle = -1;
            return;
        }
        // ratio is the remaining fraction: milliseconds left divided by the duration, which is
        // taken as seconds. Example: durationTime 36 with 18000 ms left gives ratio 0.5, perAngle
        // 10 degrees per second, periodMillis 100 and sweepAngle 360 - 180 = 180. The wedge starts
        // half full and needs 180 more ticks of 100 ms, matching the 18 s left.
        double ratio = (double) (expireAt - serverTime) / (durationTime * ONE_SECOND);
        // If the expiry has already passed, ratio is negative and the angle exceeds 360. If more
        // time is left than the duration, the angle is negative. In either case the first tick
        // ends the countdown.
        double perAngle = (double) ONE_CIRCLE / durationTime;
        periodMillis = (long) (ONE_SECOND / perAngle);
        // 剩余角度
        sweepAngle = ONE_CIRCLE - (int) (ratio * ONE_CIRCLE);
    }

    /**
     * 取消定时器任务
     */
    private void cancelTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Cancelling the Timer ends its thread; purge drops cancelled tasks from its queue.
            timer.purge();
            // With the field null, a later setPropDetail cannot schedule again, so a view that was
            // detached never restarts.
            timer = null;
        }
    }

    /**
     * 角度加1
     */
    private void advanceAngle() {
        sweepAngle++; // 每次+1°角度
    }

    /**
     * 更新时间值
     *
     * @param propDetail 更新属性
     */
    public void setPropDetail(DataPKPropDetail propDetail) {
        if (propDetail == null) {
            return;
        }
        serverTime = propDetail.getServerTime();
        durationTime = propDetail.getDurationTime();
        expireAt = propDetail.getExpireAt();
        // Only the first call schedules. Later calls update the stored times but change neither
        // the running angle nor the period.
        if (timer != null && !scheduled) {
            getCurrentAngle(); // 重新计算开始点角度
            // 按走完1度所需的毫秒数刷新
            timer.schedule(timerTask, 0, periodMillis);
            scheduled = true;
        }
    }

    /**
     * 初始设置
     */
    private void initDrawing() {
        arcColor = context.getResources().getColor(R.color.color_66000000);
        arcBounds = new RectF();
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(arcColor);
        // The timer and the task are created once per view, so each instance can run the countdown
        // only once.
        timer = new Timer();
        timerTask = new AngleUpdateTask();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Queued ticks are removed first so they cannot step or redraw the wedge after detach;
        // then the task and the timer are stopped.
        clearHandlerMessages();
        cancelTimerTask();
        cancelTimer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawArc with useCenter true draws a filled wedge from the centre. startAngle -90 puts
        // its first edge at twelve o'clock, and a positive sweep grows clockwise.
        super.onDraw(canvas);
        // 绘制角度
        canvas.drawArc(arcBounds, startAngle, sweepAngle, true, arcPaint);
    }

    /**
     * 设定弧度大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bounds are reset on every measure so the wedge fills the whole measured area; a
        // non-square size gives an elliptical wedge.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 重置位置
        arcBounds.set(TOTAL_TIME, TOTAL_TIME, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * 定时器计算角度任务
     */
    private class AngleUpdateTask extends TimerTask {

        @Override
        public void run() {
            // This runs on the Timer's thread, so it only reads the angle and posts a message; the
            // handler does the change and the redraw.
            if ((sweepAngle >= 0 && sweepAngle <= ONE_CIRCLE)) {
                if (handler != null) {
                    // 角度+1
                    handler.sendEmptyMessage(TOTAL_TIME);
                }
            } else {
                if (handler != null) {
                    // 角度超出范围时结束倒计时
                    handler.sendEmptyMessage(END_ANGLE);
                }
            }
        }
    }

}

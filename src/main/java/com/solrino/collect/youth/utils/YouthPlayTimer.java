/*
 * Runs a repeating background tick every two minutes, starting immediately, and forwards each tick
 * to a listener. start primes YouthUsageUtils' play-time fields. stop cancels and discards the
 * Timer and the task so that the next start creates new ones.
 */
package com.solrino.collect.youth.utils;

import app.log.AppLogger;

import java.util.Timer;
import java.util.TimerTask;

public class YouthPlayTimer {

    public static final String TAG = "TimerScheduleHelper";

    private Timer timer;
    private TimerTask task;
    private TickListener listener;

    /**
     * Static, so it is shared by every instance. While any instance is running, start on another
     * instance returns at once, and stop on an instance without a timer also returns at once.
     */
    public static boolean running;

    private final long baseTime = 0L;

    public interface TickListener {

        void onTick();
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }

        if (timer == null) {
            timer = new Timer();
        }

        if (task == null) {
            task =
                    new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread, not the main thread; the listener is
                            // read at each tick, so it can be replaced while the timer runs.
                            if (listener != null) {
                                listener.onTick();
                            }
                        }
                    };
        }

        if (task != null && timer != null) {
            // 使用 timer.schedule(task, delay, period);（带间隔的重复执行）
            timer.schedule(task, baseTime, 2 * 60 * 1000);
            AppLogger.common(TAG, "schedule: start");
            // 记录开始时间
            YouthUsageUtils.pendingPlayTime = 0;
            YouthUsageUtils.lastResumeTime = System.currentTimeMillis();
            running = true;

        }
    }

    public void stop() {
        if (!running || timer == null) {
            return;
        }

        if (task != null) {
            task.cancel();
            // A cancelled TimerTask or Timer cannot be scheduled again, so both references are
            // dropped for start to recreate.
            task = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge(); // 清除已取消的任务
            timer = null;
        }

        running = false;
    }
}

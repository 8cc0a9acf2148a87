/*
 * Drives the PK countdowns on one shared java.util.Timer and turns each one-second tick into
 * Message objects posted through the presenter. Each of the three TimerTask types stores an
 * absolute wall-clock end time when started and recomputes the remainder on every tick, so late
 * ticks do not add up. Start methods create the timer and tasks lazily and replace earlier ones.
 * cancelAll also drops the timer. The send-round setters only take effect after startCountDown has
 * scheduled the main task. Task code runs on the timer thread, so every callback call made from a
 * tick comes from that thread.
 */
package com.solrino.room.pk.part;

import android.os.Message;
import android.util.Pair;

import java.util.Timer;
import java.util.TimerTask;

import app.log.AppLogger;

/**
 * PK相关的计时器
 */

public class PkCountDownManager {

    final private static String TAG = "PKCountDownManager";

    /**
     * Receives every tick message and handler-removal request; the tasks call it from the timer
     * thread.
     */
    private final PkPresenter callback;

    /**
     * Shared by all three tasks and nulled only by cancelTimer, since a cancelled Timer throws
     * IllegalStateException on any later schedule call.
     */
    private Timer timer;
    private CountDownTask countDownTask;
    private KillLeadTask killLeadTask;

    // 自动挂断的时间计时器
    private AutoHangUpTask autoHangUpTask;

    /**
     * These negative codes go into Message.what for the presenter's handler.
     */
    static public final int MSG_COUNTDOWN = -100;
    static public final int MSG_KILL_LEAD = -200;

    static public final int MSG_FIRST_SEND_ZERO = -204;

    static public final int MSG_SECOND_SEND_ZERO = -205;

    static public final int MSG_AUTO_HANG_UP = -206;
    static public final int MSG_AUTO_HANG_UP_ZERO = -207;

    static public final int MSG_FINISH = -208;

    static public final long ONE_SECOND_MS = 1000;
    static public final long ONE_MINUTE_MS = 60000;

    static public final int KILL_WARNING_SECONDS = 10;
    static public final int FIRST_SEND_WARNING_COUNT = 3;

    public PkCountDownManager(PkPresenter presenter) {
        this.callback = presenter;
    }

    /**
     * purge drops the cancelled tasks from the queue, and nulling the field lets the next start
     * method build a fresh Timer.
     */
    private void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
    }

    private class CountDownTask extends TimerTask {
        private long endTime = -1;
        private long killEndTime = -1;

        /**
         * Holds the last minute value sent, so arg1 reports the minute only on the tick where it
         * changes.
         */
        private int lastMinute = -1;
        public long delayedEndTime = -1;
        private boolean started;

        // 是否倒计时结束后延时关闭
        public boolean endCountDownStarted;

        public long killStartDelay = -1L;

        /**
         * Tick counters, where -1 means off; a value of 3 is seen as 3, 2, 1, 0, so the zero
         * message goes out on the fourth tick, after which the counter rests at -1.
         */
        public int firstSendCountDown = -1;
        public int secondSendCountDown = -1;

        public void run() {

            // If no end time is set, time stays 0 and killTime stays -1.
            long time = 0;
            long killTime = -1;
            if (endTime != -1) {
                long now = System.currentTimeMillis();
                time = endTime - now;
                killTime = killEndTime - now;
            }

            // Whole minutes left once the kill span is taken off the total; for example, 300000 ms
            // minus the 120000 ms default gives 3, and truncation turns any value between -59999
            // and 0 ms into 0.
            int nowMin = (int) ((time - PkSettingsCache.getKillElapsedDuration(killStartDelay)) / ONE_MINUTE_MS);
            Message msg = Message.obtain();
            // The Pair carries the total and kill milliseconds left.
            msg.obj = Pair.create(time, killTime);

            if (lastMinute != nowMin) {
                lastMinute = nowMin;
                msg.arg1 = nowMin;
            } else {
                msg.arg1 = -1;
            }

            // arg2 is the number of seconds left until the delayed end once startDelayedEnd has
            // armed it, and -1 otherwise.
            if (endCountDownStarted && delayedEndTime != -1) {
                int endTime =
                        (int) ((delayedEndTime - System.currentTimeMillis()) / ONE_SECOND_MS);
                msg.arg2 = endTime;
            } else {
                msg.arg2 = -1;
            }

            // Any zero notices are queued before this tick's MSG_COUNTDOWN.
            if (firstSendCountDown == 0) {
                callback.sendEmptyMessage(MSG_FIRST_SEND_ZERO);
            }
            if (secondSendCountDown == 0) {
                callback.sendEmptyMessage(MSG_SECOND_SEND_ZERO);
            }

            msg.what = MSG_COUNTDOWN;

            callback.sendMessage(msg);
            // Nothing here cancels the task, so this pair of calls repeats on every later tick
            // until a cancel method runs.
            if (time <= 0) {
                callback.scheduleHangupRollPolling();
                callback.sendEmptyMessage(MSG_FINISH);
            }
            if (firstSendCountDown >= 0) {
                --firstSendCountDown;
            }
            if (secondSendCountDown >= 0) {
                --secondSendCountDown;
            }
        }
    }

    /**
     * Sends the seconds left until killLeadEndTime, with leadFlag boxed into obj. Truncation makes
     * -999 ms read as 0, so the task cancels itself only after it reaches -1 s.
     */
    private class KillLeadTask extends TimerTask {
        public long killLeadEndTime = -1;
        public boolean leadFlag;

        public void run() {
            long nowMs = System.currentTimeMillis();
            int time = -1;
            if (killLeadEndTime != -1) {
                time = (int) ((killLeadEndTime - nowMs) / ONE_SECOND_MS);
            }
            if (time >= 0) {
                Message msg = Message.obtain();
                msg.what = MSG_KILL_LEAD;
                msg.arg1 = time;
                msg.obj = leadFlag;
                callback.sendMessage(msg);
            } else {
                cancelKillLead();
            }
        }
    }

    /**
     * Sends the seconds left until endTime and sends MSG_AUTO_HANG_UP_ZERO first on the tick where
     * remainingRounds is 0. It cancels itself once the remainder goes negative.
     */
    private class AutoHangUpTask extends TimerTask {
        private long endTime = -1;

        private int remainingRounds = -1;

        @Override
        public void run() {
            int time = -1;
            if (endTime != -1) {
                time = (int) ((endTime - System.currentTimeMillis()) / ONE_SECOND_MS);
            }
            if (time >= 0) {
                if (remainingRounds == 0) {
                    callback.sendEmptyMessage(MSG_AUTO_HANG_UP_ZERO);
                }
                Message msg = Message.obtain();
                msg.what = MSG_AUTO_HANG_UP;
                msg.arg1 = time;
                callback.sendMessage(msg);
                if (remainingRounds >= 0) {
                    --remainingRounds;
                }
            } else {
                cancelAutoHangUp();
            }
        }
    }

    /**
     * Cancels and nulls the task references before the timer, so every field is cleared.
     */
    public void cancelAll() {
        cancelMainTasks();
        cancelAutoHangUp();
        cancelTimer();
    }

    /**
     * Nulling the field forces startCountDown to build a new task, because a cancelled TimerTask
     * cannot be scheduled again.
     */
    public void cancelCountDown() {
        if (countDownTask != null) {
            countDownTask.cancel();
            countDownTask = null;
        }
    }

    public void cancelKillLead() {
        if (null != killLeadTask) {
            killLeadTask.cancel();
            killLeadTask = null;
        }
    }

    public void cancelMainTasks() {
        cancelCountDown();
        cancelKillLead();
    }

    /**
     * Turns the relative milliseconds into absolute end times; for example, leftTotal 90000 gives
     * endTime now+90000. A negative leftTotal returns without scheduling anything. A repeat call
     * while the task is running only moves the end times, which the next tick picks up. The first
     * call clears pending MSG_COUNTDOWN messages and starts ticking at once.
     */
    public void startCountDown(long leftTotal, long leftKill, long killStartDelay) {
        if (countDownTask == null) {
            countDownTask = new CountDownTask();
        }

        if (timer == null) {
            timer = new Timer();
        }

        if (leftTotal >= 0) {
            long nowMs = System.currentTimeMillis();
            countDownTask.killStartDelay = killStartDelay;
            countDownTask.endTime = nowMs + leftTotal;
            countDownTask.killEndTime = nowMs + leftKill;
        } else {
            return;
        }
        if (!countDownTask.started) {
            callback.removeHandlerMessages(MSG_COUNTDOWN);
            timer.schedule(countDownTask, 0, ONE_SECOND_MS);
            countDownTask.started = true;
        }
    }

    /**
     * Replaces any earlier kill-lead task and runs the new one once on the caller's thread, so the
     * first message goes out at once. Later ticks follow after one second. That first run can
     * cancel and null the task, which is what the check before scheduling covers.
     */
    public void startKillLead(boolean flag, long pkKillLeadExecLeftMs) {
        int time = (int) (pkKillLeadExecLeftMs / ONE_SECOND_MS);
        AppLogger.liveInfo(TAG, "refreshKillLeadTask " + time);
        if (time < 0) {
            return;
        }
        callback.removeHandlerMessages(MSG_KILL_LEAD);
        if (killLeadTask != null) {
            killLeadTask.cancel();
        }
        killLeadTask = new KillLeadTask();
        if (timer == null) {
            timer = new Timer();
        }
        killLeadTask.leadFlag = flag;
        killLeadTask.killLeadEndTime = System.currentTimeMillis() + pkKillLeadExecLeftMs;
        killLeadTask.run();
        if (killLeadTask != null) {
            timer.schedule(killLeadTask, ONE_SECOND_MS, ONE_SECOND_MS);
        }
    }

    /**
     * The extra time is the delayed duration minus the end duration; for example, 15000 - 5000
     * gives 10 s. The delay is armed only when that is at least one whole second and only once per
     * task. Nothing is scheduled here, so the end value reaches the presenter only through
     * CountDownTask ticks.
     */
    public void startDelayedEnd(long pkDelayedEndDuration, long pkEndDuration) {
        long delayedEndRemain = pkDelayedEndDuration - pkEndDuration;
        int delayedEndTime = (int) (delayedEndRemain / ONE_SECOND_MS);
        if (countDownTask == null) {
            countDownTask = new CountDownTask();
        }
        if (delayedEndTime > 0 && !countDownTask.endCountDownStarted) {
            countDownTask.endCountDownStarted = true;
            countDownTask.delayedEndTime = System.currentTimeMillis() + delayedEndRemain;
        }
    }

    /**
     * A task that is not yet started ignores the value, so call this after startCountDown.
     */
    public void setFirstSendCountDown(int remainingRounds) {
        if (countDownTask == null) {
            countDownTask = new CountDownTask();
        }
        if (countDownTask.started) {
            countDownTask.firstSendCountDown = remainingRounds;
        }
    }

    /**
     * startAutoHangUp always builds a new task, so rounds set before it are dropped. Call this
     * after starting.
     */
    public synchronized void setAutoHangUpRounds(int rounds) {
        if (autoHangUpTask == null) {
            autoHangUpTask = new AutoHangUpTask();
        }

        autoHangUpTask.remainingRounds = rounds;
    }

    public void setSecondSendCountDown(int remainingRounds) {
        if (countDownTask == null) {
            countDownTask = new CountDownTask();
        }
        if (countDownTask.started) {
            countDownTask.secondSendCountDown = remainingRounds;
        }
    }

    public void cancelAutoHangUp() {
        if (this.autoHangUpTask != null) {
            this.autoHangUpTask.cancel();
            this.autoHangUpTask = null;
        }
    }

    /**
     * time is in milliseconds, and negative values are ignored. The new task replaces the old one
     * and ticks at once, then every second.
     */
    public void startAutoHangUp(long time) {
        if (time < 0) {
            return;
        }

        callback.removeHandlerMessages(MSG_AUTO_HANG_UP);
        if (autoHangUpTask != null) {
            autoHangUpTask.cancel();
        }
        autoHangUpTask = new AutoHangUpTask();
        if (timer == null) {
            timer = new Timer();
        }
        autoHangUpTask.endTime = System.currentTimeMillis() + time;
        timer.schedule(autoHangUpTask, 0, ONE_SECOND_MS);
    }
}

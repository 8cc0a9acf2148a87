/*
 * Keeps the timed-close state of radio playback in one shared instance: whether playback closes
 * after the current episode, the remaining time and a countdown text. onTimeChanged takes each
 * countdown value, clears state when the countdown reaches 0 or is cancelled, and passes the value
 * to the TimerCallback if one is set. setCountDownAction applies a chosen action and then takes
 * the remaining time from RadioPlayServiceManager.
 */
package com.solrino.radio.play.forground;

import app.log.AppLogger;

/**
 * 端定时关闭管理类
 */
public class TimingCloseManager {

    /**
     * Countdown value meaning no timer is running.
     */
    private static final long NO_TIMING = -1;
    private static final TimingCloseManager INSTANCE = new TimingCloseManager();
    private static final String TAG = "";
    //集结束
    private boolean finishAfterSet;
    //剩余时长
    private long remainingTime;
    private String countDownText;

    private TimerCallback callback;

    public static TimingCloseManager getInstance() {
        return INSTANCE;
    }

    public boolean isFinishAfterSet() {
        return finishAfterSet;
    }

    /**
     * @return 剩余时长
     */
    public long getRemainingTime() {
        return remainingTime;
    }

    public String getCountDownText() {
        return countDownText;
    }

    public void onTimeChanged(long millisUntilFinished) {
        setRemainingTime(millisUntilFinished);
        // At 0 only the text is cleared; at NO_TIMING the after-episode flag is dropped too. The
        // time is stored first in both cases.
        if (millisUntilFinished == 0) {
            setCountDownText("");
        }
        if (millisUntilFinished == NO_TIMING) {
            setCountDownText("");
            finishAfterSet = false;
        }
        if (callback == null) {
            return;
        }
        callback.onCountDown(millisUntilFinished);
    }

    //设置定时关闭动作
    public void setCountDownAction(int actionType, long totalTime, boolean needCallback) {
        AppLogger.radioInfo(TAG, "setCountDownAction actionType " + actionType
                + " totalTime " + totalTime + " shouldCallbackTime " + needCallback);
        // Action 2 clears text, time and flag, 1 clears only the flag, 4 zeroes the time and sets
        // the flag, and other values change nothing here.
        switch (actionType) {
            case 2:
                setCountDownText("");
                setRemainingTime(0);
                finishAfterSet = false;
                break;
            case 1:
                finishAfterSet = false;
                break;
            case 4:
                setRemainingTime(0);
                finishAfterSet = true;
                break;
            default:
                break;
        }
        // Whatever the switch set, remainingTime ends as the value getStoredProgress returns for
        // the same arguments.
        remainingTime = RadioPlayServiceManager.getInstance().getStoredProgress(actionType, totalTime, needCallback);
        AppLogger.radioInfo(TAG, "setCountDownAction  remainingTimeTimingClose = " + remainingTime);
    }

    public void setCallback(TimerCallback callback) {
        this.callback = callback;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setCountDownText(String countDownText) {
        this.countDownText = countDownText;
    }
}

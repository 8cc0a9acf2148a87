package com.solrino.room.voiceconnect;

import android.os.CountDownTimer;

/**
 * Holds the countdown of a pending voice connect request and tells the waiting dialog each second
 * left and when the time is up.
 */
public class VoiceConnectManager {

    private static final long ONE_SECOND = 1000L;

    private static volatile VoiceConnectManager instance;

    private CountDownTimer timer;

    private VoiceConnectListener listener;

    private VoiceConnectManager() {
    }

    public static VoiceConnectManager getInstance() {
        if (instance == null) {
            synchronized (VoiceConnectManager.class) {
                if (instance == null) {
                    instance = new VoiceConnectManager();
                }
            }
        }
        return instance;
    }

    public void setListener(VoiceConnectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the running countdown; the one it replaces is stopped, so its onFinish no longer
     * reaches the listener.
     */
    public void setTimer(CountDownTimer timer) {
        if (this.timer != null && this.timer != timer) {
            this.timer.cancel();
        }
        this.timer = timer;
    }

    public void startCountDown(int seconds) {
        setTimer(new CountDownTimer(seconds * ONE_SECOND, ONE_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.updateCount((int) Math.ceil(millisUntilFinished / (double) ONE_SECOND));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        timer.start();
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Stops the countdown after a failed connect; the waiting dialog stays registered.
     */
    public void reset() {
        setTimer(null);
    }

    /**
     * Stops the countdown and drops the waiting dialog, once the connect is over.
     */
    public void clear() {
        setTimer(null);
        listener = null;
    }

    /**
     * Hang-up by the user: the same as {@link #clear()}.
     */
    public void release() {
        clear();
    }

    public interface VoiceConnectListener {
        void updateCount(int count);

        void onFinish();
    }
}

/*
 * A Handler singleton that runs onTick once, TICK_DELAY ms after scheduleTick, on the Looper of
 * the thread that created it. Subclasses override onTick, and exceptions thrown from it are
 * printed and swallowed.
 */
package com.solrino.radio.engine;

import android.os.Handler;
import android.os.Message;

public class TimerHandler extends Handler {
    public static final int MSG_TICK = 999;
    public static final int TICK_DELAY = 3000;
    private long lastTick;

    private static TimerHandler instance;

    public static TimerHandler getInstance() {
        if (instance == null) {
            instance = new TimerHandler();
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TICK:
                try {
                    onTick();
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public void onTick() {
        //overwrite it.
    }

    public void scheduleTick() {
        // Because of the hasMessages check, at most one tick is pending; repeated calls within
        // 3000 ms don't stack ticks.
        if (!this.hasMessages(MSG_TICK)) {
            this.sendEmptyMessageDelayed(MSG_TICK, TICK_DELAY);
        }
    }
}

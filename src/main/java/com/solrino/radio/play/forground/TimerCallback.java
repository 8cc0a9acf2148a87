package com.solrino.radio.play.forground;

/** Told of each tick of the timing close, with the time left (ms). */
public interface TimerCallback {

    void onCountDown(long remainingTime);
}

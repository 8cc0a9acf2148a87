package com.solrino.room.timer;

/**
 * Observer of TimerDispatcher, called on each tick.
 */
public interface TimerListener {

    void onTime();
}

/*
 * Callback contract for reporting that a live room has ended; the targetClass string passed with
 * it may be null.
 */
package com.solrino.room.core;

import org.jetbrains.annotations.Nullable;

public interface LiveRoomEndListener {
    /**
     * 通知直播间结束
     */
    void notifyLiveRoomEnd(@Nullable String targetClass);
}

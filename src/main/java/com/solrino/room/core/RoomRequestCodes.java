/*
 * Holds two int request codes as constants plus one eagerly built instance; the private
 * constructor keeps other classes from creating more.
 */
package com.solrino.room.core;

import org.jetbrains.annotations.NotNull;

/**
 * 直播间中使用的请求码。
 */

public final class RoomRequestCodes {

    public static final int REQUEST_CODE_PRIMARY = 9017;

    public static final int REQUEST_CODE_SECONDARY = 9018;

    @NotNull
    public static final RoomRequestCodes INSTANCE = new RoomRequestCodes();

    private RoomRequestCodes() {
    }

}

/*
 * Fixed strings for the youth radio player: a channel id and action names for play or pause,
 * previous, next, close, opening the radio and lock-screen status.
 */
package com.solrino.person.youth.radio;

import org.jetbrains.annotations.NotNull;

public final class RadioPlayerConstants {

    @NotNull
    private static final String PACKAGE_NAME = "com.solrino.kilaaudio";

    @NotNull
    public static final String CHANNEL_ID = "youth_player_channel_id";

    @NotNull
    public static final String ACTION_PLAY_PAUSE = "com.solrino.kilaaudio.action_play_pause";

    @NotNull
    public static final String ACTION_PREV = "com.solrino.kilaaudio.action_prev";

    @NotNull
    public static final String ACTION_NEXT = "com.solrino.kilaaudio.action_next";

    @NotNull
    public static final String ACTION_CLOSE = "com.solrino.kilaaudio.action_close";

    @NotNull
    public static final String ACTION_OPEN_RADIO = "com.solrino.kilaaudio.action_open_radio";

    @NotNull
    public static final String ACTION_LOCK_SCREEN_STATUS = "com.solrino.kilaaudio.action_lock_screen_status";

    /**
     * All members are static, so this single instance carries no state; the private constructor
     * stops any other instance from being made.
     */
    @NotNull
    public static final RadioPlayerConstants INSTANCE = new RadioPlayerConstants();

    private RadioPlayerConstants() {

    }
}

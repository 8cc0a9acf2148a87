package com.solrino.room.manager;

/**
 * Keys of LiveRoomPrefs.
 */
public final class LiveRoomPrefKey {

    /**
     * The group the host picked last in CreateLiveActivity's single-group picker.
     */
    public static final String GROUP_SINGLE_LAST_TIME_SELECTED = "group_single_last_time_selected";

    private LiveRoomPrefKey() {
    }
}

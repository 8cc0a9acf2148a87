/*
 * Static notify helpers for grid-card link start and stop, score, mute and removal events, each
 * given a GridCardCallback and a user. As shown, every body is empty, so calling them does nothing
 * and never reaches the callback.
 */
package com.solrino.room.liveinteract.gridcard;

import com.solrino.room.pk.data.DataPkUserInfo;

public final class GridCardHelper {

    public static void notifyLinkStart(GridCardCallback callback, DataPkUserInfo user,
            long score) {
    }

    public static void notifyLinkStop(GridCardCallback callback, DataPkUserInfo user) {
    }

    public static void notifyScoreChanged(GridCardCallback callback, DataPkUserInfo user,
            long score) {
    }

    public static void notifyMuteChanged(GridCardCallback callback, DataPkUserInfo user,
            boolean isMute) {
    }

    public static void notifyRemoved(GridCardCallback callback, DataPkUserInfo user, long score) {
    }
}

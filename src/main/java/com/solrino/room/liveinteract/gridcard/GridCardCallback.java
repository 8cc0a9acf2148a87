/*
 * Receives grid-card user events: a link with its time, clicks and removals with a duration, mute
 * toggles and plain selection.
 */
package com.solrino.room.liveinteract.gridcard;

import com.solrino.room.pk.data.DataPkUserInfo;

public interface GridCardCallback {

    void onUserLinked(DataPkUserInfo user, long linkTime);

    void onUserClicked(DataPkUserInfo user, long duration);

    void onUserMuted(DataPkUserInfo user, boolean mute);

    void onUserRemoved(DataPkUserInfo user, long duration);

    void onUserSelected(DataPkUserInfo user);
}

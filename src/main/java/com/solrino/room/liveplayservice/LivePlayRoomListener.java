/*
 * Declares four callbacks a live play room implements: receiving a LivePlayTokenRequest listener,
 * room info changes, player messages, and cache log lines with a tag.
 */
package com.solrino.room.liveplayservice;

import com.solrino.data.live.DataLiveRoomInfo;

public interface LivePlayRoomListener {

    void setPlayerEventListener(LivePlayTokenRequest playerEventListener);

    void onRoomInfoChanged(DataLiveRoomInfo roomInfo);

    void onPlayerMessage(String msg);

    void onCacheLog(String tag, String s);
}

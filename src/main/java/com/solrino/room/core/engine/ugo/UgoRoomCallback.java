/*
 * Declares what a UGO session needs from the room: host, local host and room ids, plus notices for
 * bind, mute results, mic additions, stop, reset, release, link success and mic query timeout.
 */
package com.solrino.room.core.engine.ugo;

import com.solrino.data.live.DataMicMuteResult;
import com.solrino.room.core.engine.base.bean.DataUgoOnMic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UgoRoomCallback {

    void onUgoBind2(@Nullable String hostId, int roomId, int channelId);

    long getUgoHostId();

    void onMuteResult(@Nullable DataMicMuteResult muteResult);

    void onUgoReset2();

    void onUgoRelease2();

    void onUgoMicAdded(@NotNull DataUgoOnMic onMicUserBean);

    void onUgoStop2();

    long getLocalHostId();

    void onMicLinkSuccess();

    void onMicQueryTimeout();

    long getRoomId();
}

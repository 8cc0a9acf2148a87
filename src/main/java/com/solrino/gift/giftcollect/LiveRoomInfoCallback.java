/*
 * A single-method callback that hands back live room info, which may be null.
 */
package com.solrino.gift.giftcollect;

import com.solrino.data.live.DataLiveRoomInfo;

import org.jetbrains.annotations.Nullable;

public interface LiveRoomInfoCallback {
    /**
     * 房间号等信息
     *
     * @param data 房间号等信息
     */
    void onLiveRoomInfo(@Nullable DataLiveRoomInfo data);
}

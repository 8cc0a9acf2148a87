/*
 * Holds the recommended living room together with its text, a code string and the room's cover
 * icon. Each part is read through its own getter, and any of them can be null.
 */
package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.data.live.DataRoomCoverIcon;

/**
 * The recommended room, its text, the ad code and the room icon.
 */
public class DataRoomEntryRecommendResp implements BaseData {
    private DataLivingRoom livingRoom;
    private String recommendText;
    private String code;
    private DataRoomCoverIcon roomIconResp;

    public DataLivingRoom getLivingRoom() {
        return livingRoom;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public String getCode() {
        return code;
    }

    public DataRoomCoverIcon getRoomIconResp() {
        return roomIconResp;
    }
}

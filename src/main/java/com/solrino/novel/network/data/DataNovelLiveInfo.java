/*
 * One live entry: a description string and a DataLiveRoomInfo. AvgNovelPresenter reads the room's
 * id through getRoomResp when it reports the rooms shown.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

public class DataNovelLiveInfo implements BaseData {
    private String actorLiveDesc;
    private DataLiveRoomInfo roomResp;

    public String getActorLiveDesc() {
        return actorLiveDesc;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }
}

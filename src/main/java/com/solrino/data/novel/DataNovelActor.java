/*
 * An actor of a novel: the role name, a live description, the actor's user record and a live room,
 * each null when unset.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

public class DataNovelActor implements BaseData {
    private String actorLiveDesc;
    private String roleName;
    private DataLiveRoomInfo roomResp;
    private DataLogin userResp;

    public String getActorLiveDesc() {
        return actorLiveDesc;
    }

    public String getRoleName() {
        return roleName;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}

package com.solrino.room.core.engine.base.bean;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The invited voice connect data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataInvitedVoiceConnect implements BaseData {

    private long pkId;
    private long sponorUid;
    private long roomId;
    private List<DataJoinUser> currentUsers;

    public long getPkId() {
        return pkId;
    }

    public long getSponorUid() {
        return sponorUid;
    }

    public long getRoomId() {
        return roomId;
    }

    public List<DataJoinUser> getCurrentUsers() {
        return currentUsers;
    }
}

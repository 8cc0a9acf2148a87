package com.solrino.room.core.engine.base.bean;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The invite friend PK data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataInviteFriendPK implements BaseData {

    private long sponorUid;
    private long pkId;
    private List<DataJoinUser> currentUsers;

    public long getSponorUid() {
        return sponorUid;
    }

    public long getPkId() {
        return pkId;
    }

    public List<DataJoinUser> getCurrentUsers() {
        return currentUsers;
    }
}

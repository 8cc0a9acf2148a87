package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The answer to a PK invitation: the PK's id and the uids taking part.
 */
public class DataPKInviteResult implements BaseData {

    private long pkId;
    private List<Long> uids;

    public long getPkId() {
        return pkId;
    }

    public List<Long> getUids() {
        return uids;
    }
}

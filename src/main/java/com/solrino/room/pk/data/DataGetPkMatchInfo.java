package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * Whether the room is matching for a PK, the PK's business type and the battles found.
 */
public class DataGetPkMatchInfo implements BaseData {

    private boolean matching;
    private int bizType;
    private List<DataPkBattlesResp> pkBattlesResp;

    public boolean isMatching() {
        return matching;
    }

    public int getBizType() {
        return bizType;
    }

    public List<DataPkBattlesResp> getPkBattlesResp() {
        return pkBattlesResp;
    }
}

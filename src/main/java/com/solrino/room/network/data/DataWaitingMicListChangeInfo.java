package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The waiting mic list change info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataWaitingMicListChangeInfo implements BaseData {
    /**
     * What changed in the waiting mic list (IM message 714).
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

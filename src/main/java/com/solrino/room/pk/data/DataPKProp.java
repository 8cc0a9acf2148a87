package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.pk.DataPKPropDetail;

/**
 * The PK prop data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPKProp implements BaseData {

    private DataPKPropDetail detail;
    private long sendRoomId;
    private long pkId;

    public DataPKPropDetail getDetail() {
        return detail;
    }

    public long getSendRoomId() {
        return sendRoomId;
    }

    public long getPkId() {
        return pkId;
    }
}

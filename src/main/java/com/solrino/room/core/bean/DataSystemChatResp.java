package com.solrino.room.core.bean;

import com.solrino.base.network.BaseData;

/**
 * The system chat resp data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataSystemChatResp implements BaseData {

    public DataSystemChatHead head;
    public DataSystemChatMsg msg;
}

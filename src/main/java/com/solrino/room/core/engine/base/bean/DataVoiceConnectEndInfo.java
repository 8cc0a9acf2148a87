package com.solrino.room.core.engine.base.bean;

import com.solrino.base.network.BaseData;

/**
 * The voice connect end info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataVoiceConnectEndInfo implements BaseData {

    private String msg;

    public String getMsg() {
        return msg;
    }
}

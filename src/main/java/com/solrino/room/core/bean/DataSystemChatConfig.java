package com.solrino.room.core.bean;

import com.solrino.base.network.BaseData;

/**
 * The system chat config data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataSystemChatConfig implements BaseData {

    public int from;
    public int to;
    public String msgColor;
    public boolean clickable;
    public String uid;
}

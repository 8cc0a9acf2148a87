package com.solrino.room.core.bean;

import com.solrino.base.network.BaseData;

/**
 * The system chat head data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataSystemChatHead implements BaseData {

    public String headContent;
    public String headColor;
}

package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The pk prize info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPkPrizeInfo implements BaseData {

    private int num;
    private String picUrl;
    private String name;

    public int getNum() {
        return num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getName() {
        return name;
    }
}

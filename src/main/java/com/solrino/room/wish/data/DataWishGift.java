package com.solrino.room.wish.data;

import com.solrino.base.network.BaseData;

/**
 * The wish gift data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataWishGift implements BaseData {

    private long id;
    private int num;
    private String icon;
    private String name;
    private int totalNum;

    public long getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getTotalNum() {
        return totalNum;
    }
}

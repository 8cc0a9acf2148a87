package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * One item of a member partition: a privilege, decoration or living privilege with its picture.
 */
public class DataMemberPartitionContentResp implements BaseData {

    private String name;
    private String imgUrl;
    private int width;
    private int height;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

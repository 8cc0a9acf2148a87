/*
 * One medal: an id, name, description and main image, plus a small picture with its URL and two
 * int dimensions. It also holds an acceptTime, an owner flag and a position. Position is the only
 * field with a setter, so it alone can be reassigned locally without touching the other data.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataUserMedal implements BaseData {
    private long acceptTime;
    private String desc;
    private long id;
    private String img;
    private String name;
    private int position;
    private int smallPicHeight;
    private String smallPicUrl;
    private int smallPicWeight;
    private boolean owner;

    /**
     * A raw long; no unit conversion is done here.
     */
    public long getAcceptTime() {
        return acceptTime;
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSmallPicHeight() {
        return smallPicHeight;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public int getSmallPicWeight() {
        return smallPicWeight;
    }

    public boolean isOwner() {
        return owner;
    }
}

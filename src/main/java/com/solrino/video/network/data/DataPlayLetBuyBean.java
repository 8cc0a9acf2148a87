package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * One set package of a short drama that can be bought: the sets it unlocks, its consume type, its
 * price in balance units and the badge text shown on it.
 */
public class DataPlayLetBuyBean implements BaseData {

    private long id;
    private int type;
    private long price;
    private String iconText;
    private List<Long> setIdList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getIconText() {
        return iconText == null ? "" : iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public List<Long> getSetIdList() {
        return setIdList;
    }

    public void setSetIdList(List<Long> setIdList) {
        this.setIdList = setIdList;
    }
}

package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * One privilege of an experience member: its name, description and icon.
 */
public class DataUserPrivilege implements BaseData {

    private String itemName;
    private String itemDesc;
    private String itemPicUrl;

    public String getItemName() {
        return itemName;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemPicUrl() {
        return itemPicUrl;
    }
}

/*
 * Groups a list of setting entries under a string id; both fields have setters, so it can be
 * filled in code as well as read.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataSettingListInfo implements BaseData {
    private String id;
    private List<DataSettingInfo> itemResp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DataSettingInfo> getItemResp() {
        return itemResp;
    }

    public void setItemResp(List<DataSettingInfo> itemResp) {
        this.itemResp = itemResp;
    }
}

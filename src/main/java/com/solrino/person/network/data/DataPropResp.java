package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * One group of a user's props: its business type and its items.
 */
public class DataPropResp implements BaseData {

    private int bizType;
    private List<DataPropItemResp> itemRespList;

    public int getBizType() {
        return bizType;
    }

    public List<DataPropItemResp> getItemRespList() {
        return itemRespList;
    }
}

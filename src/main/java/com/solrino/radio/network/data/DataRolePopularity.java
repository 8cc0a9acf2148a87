package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataDramaRoleResp;

import java.util.List;

/** A page of a drama's roles ranked by popularity. */
public class DataRolePopularity implements BaseData {

    private List<DataDramaRoleResp> dramaRoleInfoList;

    public List<DataDramaRoleResp> getDramaRoleInfoList() {
        return dramaRoleInfoList;
    }
}

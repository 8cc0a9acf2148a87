package com.solrino.data.gift.gacha;

import com.solrino.base.network.BaseData;
import java.util.List;

public class GashaponBean implements BaseData {
    private List<Object> data;
    private DataGashaponUser userResp;

    public List<Object> getData() {
        return data;
    }

    public DataGashaponUser getUserResp() {
        return userResp;
    }
}

package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

public class DataTrafficCardPayParam implements BaseData {
    public DataTrafficCardPayParam() {
    }

    public DataTrafficCardPayParam(long uid, String nickName, long roomId) {
    }
}

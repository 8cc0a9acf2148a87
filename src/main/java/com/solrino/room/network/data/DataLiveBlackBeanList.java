package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdResp;
import java.util.List;

/**
 * The live black bean list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataLiveBlackBeanList implements BaseData {

    private String cursor;
    private List<DataLiveBlackBean> data;
    private DataAdResp thirdAdvBeanAssembleResp;

    public String getCursor() {
        return cursor;
    }

    public List<DataLiveBlackBean> getData() {
        return data;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }
}

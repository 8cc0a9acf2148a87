package com.solrino.data.adv;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataAdvsList implements BaseData {
    private List<Object> advInfoList;

    public List<Object> getAdvInfoList() {
        return advInfoList;
    }
}

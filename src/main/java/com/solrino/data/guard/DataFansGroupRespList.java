package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataFansGroupRespList implements BaseData {
    private List<Object> fansGroupRespList;
    private List<String> rule;

    public List<Object> getFansGroupRespList() {
        return fansGroupRespList;
    }

    public List<String> getRule() {
        return rule;
    }
}

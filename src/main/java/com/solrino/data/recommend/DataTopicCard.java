package com.solrino.data.recommend;

import java.util.List;
import com.solrino.data.search.DataBean;
import com.solrino.base.network.BaseData;

public class DataTopicCard implements BaseData {
    private List<DataBean> dataList;

    public List<DataBean> getDataList() {
        return dataList;
    }
}

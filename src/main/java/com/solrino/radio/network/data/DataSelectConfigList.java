package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The filter choices of the collected dramas: sort and update types.
 */
public class DataSelectConfigList implements BaseData {
    private List<DataRadioCategoryConditionBean> sortTypeList;
    private List<DataRadioCategoryConditionBean> updateTypeList;

    public List<DataRadioCategoryConditionBean> getSortTypeList() {
        return sortTypeList;
    }

    public List<DataRadioCategoryConditionBean> getUpdateTypeList() {
        return updateTypeList;
    }
}

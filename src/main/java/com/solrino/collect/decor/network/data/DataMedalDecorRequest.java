package com.solrino.collect.decor.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The body that sets the medals the user wears (PersonApi.selectMedal), in slot order.
 */
public class DataMedalDecorRequest implements BaseData {

    private List<DataMedalPosAndId> dataList;

    public List<DataMedalPosAndId> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataMedalPosAndId> dataList) {
        this.dataList = dataList;
    }
}

package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * A page of a room's questions, with the total count and the gold paid for all of them.
 */
public class DataQuestionList implements BaseData {

    private List<DataQuestionBean> data;
    private int dataTotal;
    private long questionTotalGoldPrice;

    public List<DataQuestionBean> getData() {
        return data;
    }

    public int getDataTotal() {
        return dataTotal;
    }

    public long getQuestionTotalGoldPrice() {
        return questionTotalGoldPrice;
    }
}

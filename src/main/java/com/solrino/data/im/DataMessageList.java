package com.solrino.data.im;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataMessageList implements BaseData {
    private List<DataMessage> data;
    private int redCount;

    public List<DataMessage> getData() {
        return data;
    }

    public void setData(List<DataMessage> data) {
        this.data = data;
    }

    public int getRedCount() {
        return redCount;
    }
}

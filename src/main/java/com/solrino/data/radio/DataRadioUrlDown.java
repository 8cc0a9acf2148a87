package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;
import java.util.List;

public class DataRadioUrlDown implements BaseData {
    private List<Long> setIds;
    private int type;

    public DataRadioUrlDown() {
    }

    public DataRadioUrlDown(long radioId, List<Long> downloadableIds, Object arg2, int bizType) {
    }

    public DataRadioUrlDown(long originRadioId, ArrayList<Long> setIds, Object arg2, int downType) {
    }

    public DataRadioUrlDown(long radioId, List<Long> downloadableIds, int arg2, int bizType) {
    }

    public DataRadioUrlDown(long originRadioId, ArrayList<Long> setIds, int arg2, int downType) {
    }

    public List<Long> getSetIds() {
        return setIds;
    }

    public int getType() {
        return type;
    }
}

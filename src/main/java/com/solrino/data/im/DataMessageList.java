package com.solrino.data.im;

import com.solrino.base.network.BaseData;
import com.solrino.data.talker.DataVirtualBoyfriendMatch;
import java.util.List;

public class DataMessageList implements BaseData {
    private List<DataMessage> data;
    private int redCount;
    /**
     * The virtual-boyfriend match shown at the top of the session list, or null.
     */
    private DataVirtualBoyfriendMatch match;

    public List<DataMessage> getData() {
        return data;
    }

    public void setData(List<DataMessage> data) {
        this.data = data;
    }

    public int getRedCount() {
        return redCount;
    }

    public DataVirtualBoyfriendMatch getMatch() {
        return match;
    }
}

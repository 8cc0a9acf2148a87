package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataContentWarnAdv implements BaseData {
    private long idea_id;
    private int location;
    private long plan_id;

    public void setIdea_id(long idea_id) {
        this.idea_id = idea_id;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setPlan_id(long plan_id) {
        this.plan_id = plan_id;
    }
}

package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class DataPkUserTaskListBean implements BaseData {
    private String taskCompleteVal;
    private String taskVal;

    public String getTaskCompleteVal() {
        return taskCompleteVal;
    }

    public String getTaskVal() {
        return taskVal;
    }
}

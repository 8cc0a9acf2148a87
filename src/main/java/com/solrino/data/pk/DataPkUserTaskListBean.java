/*
 * Describes one user task: a name, a picture, progress and target values, a completion flag and
 * two more flags, taskWalln and taskContribution. These are the anchor task card's fields plus
 * those two flags, and completion is stored rather than derived.
 */
package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class DataPkUserTaskListBean implements BaseData {
    private String taskName;
    private String taskPic;
    private long taskCompleteVal;
    private long taskVal;
    private boolean statusComplete;
    private boolean taskWalln;
    private boolean taskContribution;

    public String getTaskName() {
        return taskName;
    }

    public String getTaskPic() {
        return taskPic;
    }

    public long getTaskCompleteVal() {
        return taskCompleteVal;
    }

    public long getTaskVal() {
        return taskVal;
    }

    public boolean isStatusComplete() {
        return statusComplete;
    }

    public boolean isTaskWalln() {
        return taskWalln;
    }

    public boolean isTaskContribution() {
        return taskContribution;
    }
}

package com.solrino.data.pk;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The task part of the PK panel: the anchors' task cards, the user's daily tasks and the reward
 * shown under them.
 */
public class DataPkPanelTaskResp implements BaseData {
    private List<DataPkAnchorTaskListBean> anchorPkTaskList;
    private List<DataPkUserTaskListBean> userPkTaskList;
    private String bottomRewardPic;
    private String bottomRewardDesc;

    public List<DataPkAnchorTaskListBean> getAnchorPkTaskList() {
        return anchorPkTaskList;
    }

    public List<DataPkUserTaskListBean> getUserPkTaskList() {
        return userPkTaskList;
    }

    public String getBottomRewardPic() {
        return bottomRewardPic;
    }

    public String getBottomRewardDesc() {
        return bottomRewardDesc;
    }
}

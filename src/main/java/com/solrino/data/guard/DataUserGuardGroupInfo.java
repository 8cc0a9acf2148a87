package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataUserGuardGroupInfo implements BaseData {
    private long anchorId;
    private long fansGroupId;
    private String fansGroupName;
    private DataGuardianGiftModelResp guardianGiftModelResp;
    private int level;
    private int styleId;
    private List<DataFansGroupDailyTask> taskRespList;
    private boolean buyFansGroup;
    private boolean fanLoveUpgrade;
    private boolean fansGroupMedalGray;
    private boolean weeklyDone;

    public long getAnchorId() {
        return anchorId;
    }

    public long getFansGroupId() {
        return fansGroupId;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public DataGuardianGiftModelResp getGuardianGiftModelResp() {
        return guardianGiftModelResp;
    }

    public int getLevel() {
        return level;
    }

    public int getStyleId() {
        return styleId;
    }

    public List<DataFansGroupDailyTask> getTaskRespList() {
        return taskRespList;
    }

    public void setTaskRespList(List<DataFansGroupDailyTask> taskRespList) {
        this.taskRespList = taskRespList;
    }

    public boolean isBuyFansGroup() {
        return buyFansGroup;
    }

    public boolean isFanLoveUpgrade() {
        return fanLoveUpgrade;
    }

    public boolean isFansGroupMedalGray() {
        return fansGroupMedalGray;
    }

    public boolean isWeeklyDone() {
        return weeklyDone;
    }
}

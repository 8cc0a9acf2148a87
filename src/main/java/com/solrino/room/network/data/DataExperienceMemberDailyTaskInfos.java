package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The experience member daily task infos data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataExperienceMemberDailyTaskInfos implements BaseData {

    private int rewardNum;
    private String desc;
    private String rewardDesc;
    private boolean showFinish;
    private boolean finished;
    private int type;
    private int unFinishRate;
    private int id;

    public int getRewardNum() {
        return rewardNum;
    }

    public String getDesc() {
        return desc;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public boolean isShowFinish() {
        return showFinish;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getType() {
        return type;
    }

    public int getUnFinishRate() {
        return unFinishRate;
    }

    public void setUnFinishRate(int unFinishRate) {
        this.unFinishRate = unFinishRate;
    }

    public int getId() {
        return id;
    }
}

/*
 * Holds a fans-group level state: an int level, an intimacy string, a group name, three int medal
 * statuses and three booleans. Only fansGroupName has a setter, so every other field stays as it
 * was read.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

public class DataFansGroupLevelInfoResp implements BaseData {
    /**
     * The three medal statuses are plain ints with no meaning fixed here. DataUserGuardGroupInfo
     * has setters with the two fans-group names that turn them into booleans: medal status 0 gives
     * gray, and week status 1 gives done.
     */
    private int activityUpgradeMedalStatus;
    private int fansGroupMedalStatus;
    private String fansGroupName;
    private int fansGroupWeekMedalStatus;
    /**
     * A string, not a number, so any arithmetic or comparison on it needs parsing first.
     */
    private String intimacy;
    private int level;
    private boolean fanLoveUpgrade;
    private boolean grayMedalStatus;
    private boolean weeklyDone;

    public int getActivityUpgradeMedalStatus() {
        return activityUpgradeMedalStatus;
    }

    public int getFansGroupMedalStatus() {
        return fansGroupMedalStatus;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public void setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
    }

    public int getFansGroupWeekMedalStatus() {
        return fansGroupWeekMedalStatus;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public int getLevel() {
        return level;
    }

    public boolean isFanLoveUpgrade() {
        return fanLoveUpgrade;
    }

    public boolean isGrayMedalStatus() {
        return grayMedalStatus;
    }

    public boolean isWeeklyDone() {
        return weeklyDone;
    }
}

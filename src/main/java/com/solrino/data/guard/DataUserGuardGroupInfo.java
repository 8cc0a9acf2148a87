/*
 * Holds a user's membership in one fans group: the anchor and group ids, name, level, style, join
 * days, gift model, daily task list and medal flags. Besides plain setters, it has two converting
 * setters that take int statuses and store booleans. The int values themselves are not kept, only
 * fansGroupMedalGray and weeklyDone. activityUpgradeMedalStatus, by contrast, stays an int with a
 * plain setter.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataUserGuardGroupInfo implements BaseData {
    private long anchorId;
    private long fansGroupId;
    private String fansGroupName;
    /**
     * A nested DataGuardianGiftModelResp that may be null; it has no setter here.
     */
    private DataGuardianGiftModelResp guardianGiftModelResp;
    private int level;
    // How many days the user has been in the anchor's guard group
    private int joinDays;
    private int styleId;
    /**
     * The daily tasks; setTaskRespList replaces the whole list reference rather than copying
     * elements into the old list.
     */
    private List<DataFansGroupDailyTask> taskRespList;
    private boolean buyFansGroup;
    private boolean fanLoveUpgrade;
    /**
     * fansGroupMedalGray and weeklyDone have no direct boolean setters; setFansGroupMedalStatus
     * and setFansGroupWeekMedalStatus derive them from ints.
     */
    private boolean fansGroupMedalGray;
    private boolean weeklyDone;
    private int activityUpgradeMedalStatus;
    /** When the user became a guard of this group (ms). */
    private long becomeGuardTime;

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

    /**
     * styleId and level both have setters below, so either can be changed after the object is
     * read.
     */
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

    public void setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setBuyFansGroup(boolean buyFansGroup) {
        this.buyFansGroup = buyFansGroup;
    }

    /**
     * The medal status as FansGroupInfo carries it: 0 is gray, 1 normal.
     */
    public void setFansGroupMedalStatus(int fansGroupMedalStatus) {
        // Only 0 maps to gray: 0 gives true, while 1, 2 or a negative value all give false,
        // clearing an earlier true.
        this.fansGroupMedalGray = fansGroupMedalStatus == 0;
    }

    /**
     * The weekly medal status as the chat's fans group info carries it: 1 is done.
     */
    public void setFansGroupWeekMedalStatus(int fansGroupWeekMedalStatus) {
        // Only exactly 1 counts as done: 1 gives true, while 0, 2 or any other value gives false
        // and clears an earlier true.
        this.weeklyDone = fansGroupWeekMedalStatus == 1;
    }

    public long getBecomeGuardTime() {
        return becomeGuardTime;
    }

    public int getActivityUpgradeMedalStatus() {
        return activityUpgradeMedalStatus;
    }

    public void setActivityUpgradeMedalStatus(int activityUpgradeMedalStatus) {
        this.activityUpgradeMedalStatus = activityUpgradeMedalStatus;
    }

    public int getJoinDays() {
        return joinDays;
    }
}

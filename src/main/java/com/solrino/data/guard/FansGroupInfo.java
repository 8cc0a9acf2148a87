/*
 * Holds a fan-group medal: style, name, level, icon, status codes and the owning anchor, read from
 * JSON whose keys may be the full name or a short alternate, per the SerializedName annotations.
 * Several statuses are int codes with named constants, boolean readers on top and, for some,
 * boolean setters that map back to the codes. Without JSON values the medal reads as normal, the
 * week as undone and the activity status as 2. isBuyFansGroup is an untyped Object, and isBuyGroup
 * turns a Boolean or Double in it into a boolean. setGuardianUpgradeTime derives the five-minute
 * flag from the clock when called.
 */
package com.solrino.data.guard;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;

/**
 * 勋章详情bean
 */
public class FansGroupInfo implements BaseData {

    /**
     * Status constants: several share values across groups (0 and 1 recur), so each applies only
     * to its own field.
     */
    public static final int FANS_GROUP_MEDAL_GRAY = 0;
    public static final int FANS_GROUP_MEDAL_NORMAL = 1;

    public static final int FANS_GROUP_MEDAL_WEEKLY_UNDONE = 0;
    public static final int FANS_GROUP_MEDAL_WEEKLY_DONE = 1;

    /**
     * Value isUpgradeInFiveMinute holds when the upgrade happened within five minutes.
     */
    public static final int UPGRADE_IN_FIVE_MINUTE = 1;
    public static final int FANS_GROUP_MEDAL_ACTIVITY_UPGRADE = 1;// 活动期间本周已升级
    public static final int FANS_GROUP_MEDAL_ACTIVITY_UPGRADE_NORMAL = 2;// 活动期间本周未升级

    /**
     * Gson accepts either the value name or the alternate as the JSON key, so compact payloads
     * with short keys fill the same fields.
     */
    @SerializedName(value = "styleId", alternate = "sd")
    private int styleId;
    /**
     * 是否购买守护
     */
    @SerializedName(value = "isBuyFansGroup", alternate = "ibg")
    private Object isBuyFansGroup;
    /**
     * 勋章名称
     */
    @SerializedName(value = "fansGroupName", alternate = "gn")
    private String fansGroupName;
    /**
     * 粉丝等级
     */
    @SerializedName(value = "level", alternate = "lv")
    private int level;
    /**
     * 是否在5分钟以内升级
     */
    @SerializedName(value = "isUpgradeInFiveMinute", alternate = "iuf")
    private int isUpgradeInFiveMinute;
    /**
     * 勋章状态，0=灰色，1=正常
     */
    @SerializedName(value = "fansGroupMedalStatus", alternate = "gms")
    private int fansGroupMedalStatus = FANS_GROUP_MEDAL_NORMAL;
    /**
     * 本周勋章状态，0=未完成，1=已完成
     */
    @SerializedName(value = "fansGroupWeekMedalStatus", alternate = "wgms")
    private int fansGroupWeekMedalStatus = FANS_GROUP_MEDAL_WEEKLY_UNDONE;
    /**
     * 1=活动期间本周已升级，2=活动期间本周未升级
     */
    @SerializedName(value = "activityUpgradeMedalStatus", alternate = "aums")
    private int activityUpgradeMedalStatus = FANS_GROUP_MEDAL_ACTIVITY_UPGRADE_NORMAL;
    /**
     * Fields from here to createTime carry no SerializedName, so only their exact field names map
     * from JSON.
     */
    private long id;
    private long anchorId;
    private String name;
    private String createTime;
    /**
     * 勋章图标地址
     */
    private String groupIcon;
    /**
     * 归属用户是否在当前直播间开通了守护, 0没有, 1开通了
     */
    @SerializedName(value = "currentUserMemberStatus", alternate = "ms")
    private int currentUserMemberStatus;

    /**
     * A Boolean is returned as is; a Double counts as bought only when it equals exactly 1.0,
     * which is how Gson reads a JSON number into an Object field; null, strings and other types
     * give false. Example: 1 yields true, 0 or 2 yield false.
     */
    public boolean isBuyGroup() {
        if (isBuyFansGroup instanceof Boolean) {
            return (boolean) isBuyFansGroup;
        } else if (isBuyFansGroup instanceof Double) {
            return (double) isBuyFansGroup == 1d;
        }
        return false;
    }

    /**
     * 设置勋章状态
     *
     * @param fansGroupMedalStatus 0=灰色，1=正常
     */
    public void setFansGroupMedalStatus(int fansGroupMedalStatus) {
        this.fansGroupMedalStatus = fansGroupMedalStatus;
    }

    /**
     * 根据守护升级时间判断是否在5分钟以内升级
     *
     * @param guardianUpgradeTime 守护升级的时间
     */
    public void setGuardianUpgradeTime(long guardianUpgradeTime) {
        // A time of zero or below leaves the flag untouched, keeping whatever was deserialized or
        // set before.
        if (guardianUpgradeTime > 0) {
            long currentTime = System.currentTimeMillis();
            // Compares elapsed milliseconds against 300000 (5 * 60 * 1000): an upgrade 299999 ms
            // ago sets 1, 300001 ms ago sets 0. The time is read as epoch milliseconds like
            // System.currentTimeMillis, and a future time gives a negative gap and so also sets 1.
            isUpgradeInFiveMinute = currentTime - guardianUpgradeTime <= 5 * 60 * 1000 ? 1 : 0;
        }
    }

    /**
     * Boolean form of the medal-status setter: true writes 0 (gray) and false writes 1 (normal),
     * matching FANS_GROUP_MEDAL_GRAY and FANS_GROUP_MEDAL_NORMAL.
     */
    public void setFansGroupMedalStatus(boolean isGray) {
        this.fansGroupMedalStatus = isGray ? 0 : 1;
    }

    public void setFansGroupWeekMedalStatus(boolean isWeekDone) {
        this.fansGroupWeekMedalStatus = isWeekDone ? FANS_GROUP_MEDAL_WEEKLY_DONE : FANS_GROUP_MEDAL_WEEKLY_UNDONE;
    }

    public int getActivityUpgradeMedalStatus() {
        return activityUpgradeMedalStatus;
    }

    public void setActivityUpgradeMedalStatus(int activityUpgradeMedalStatus) {
        this.activityUpgradeMedalStatus = activityUpgradeMedalStatus;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public int getCurrentUserMemberStatus() {
        return currentUserMemberStatus;
    }

    /**
     * 当前用户是否在当前直播间开通了守护
     */
    public boolean isInGroupFans() {
        // Only 1 counts as opened; the default 0 reads as not opened.
        return this.currentUserMemberStatus == 1;
    }

    public void setCurrentUserMemberStatus(int currentUserMemberStatus) {
        this.currentUserMemberStatus = currentUserMemberStatus;
    }


    /**
     * 是否灰色状态
     */
    public boolean isGrayMedalStatus() {
        return fansGroupMedalStatus == FANS_GROUP_MEDAL_GRAY;
    }

    /**
     * 本周是否已完成
     */
    public boolean isWeeklyDone() {
        return fansGroupWeekMedalStatus == FANS_GROUP_MEDAL_WEEKLY_DONE;
    }

    /**
     * 活动期间周升级了
     */
    public boolean isFanLoveUpgrade() {
        // Reads through the getter and is true only for 1; the default 2 and any other value read
        // as not upgraded.
        return getActivityUpgradeMedalStatus() == FANS_GROUP_MEDAL_ACTIVITY_UPGRADE;
    }

    public int getFansGroupMedalStatus() {
        return fansGroupMedalStatus;
    }

    public int getFansGroupWeekMedalStatus() {
        return fansGroupWeekMedalStatus;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    /**
     * Returns the raw Object, unlike isBuyGroup; callers handle Boolean, Double or null
     * themselves.
     */
    public Object isBuyFansGroup() {
        return isBuyFansGroup;
    }

    public void setBuyFansGroup(Object buyFansGroup) {
        isBuyFansGroup = buyFansGroup;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public void setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsUpgradeInFiveMinute() {
        return isUpgradeInFiveMinute;
    }

    public void setIsUpgradeInFiveMinute(int isUpgradeInFiveMinute) {
        this.isUpgradeInFiveMinute = isUpgradeInFiveMinute;
    }

    @Override
    public String toString() {
        return "FansGroupInfo{"
                + "styleId=" + styleId
                + ", isBuyFansGroup=" + isBuyFansGroup
                + ", fansGroupName='" + fansGroupName + '\''
                + ", level=" + level
                + ", isUpgradeInFiveMinute=" + isUpgradeInFiveMinute
                + ", fansGroupMedalStatus=" + fansGroupMedalStatus
                + ", fansGroupWeekMedalStatus=" + fansGroupWeekMedalStatus
                + ", activityUpgradeMedalStatus=" + activityUpgradeMedalStatus
                + ", id=" + id
                + ", anchorId=" + anchorId
                + ", name='" + name + '\''
                + ", createTime='" + createTime + '\''
                + ", groupIcon='" + groupIcon + '\''
                + ", currentUserMemberStatus=" + currentUserMemberStatus
                + '}';
    }
}

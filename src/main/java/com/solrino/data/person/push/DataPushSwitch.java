/*
 * Carries a user's push-notification settings: quiet-hours start and end, per-topic switches, a
 * private-message filter, a level-tab flag and a generic list of switches. Each switch is a small
 * bean of type, status and name; three bean classes share that shape but are separate types.
 * Values come in through setters and go out through getters; nothing here checks or combines them.
 */
package com.solrino.data.person.push;

import com.solrino.base.network.BaseData;

import java.util.List;

/** 推送开关data */
public class DataPushSwitch implements BaseData {

    /**
     * Values for followLetterSwitch: 0 shows messages from everyone, 1 only from followed users.
     * Being the int default, 0 is also what an unset field reads as.
     */
    public static final int FOLLOW_LETTER_SWITCH_ALL = 0;
    public static final int FOLLOW_LETTER_SWITCH_FOLLOWED = 1;

    /**
     * Values for levelTabSwitch; a field left at its default 0 reads as NOT_SHOW_LEVEL_PRIVILEGE.
     */
    public static final int NOT_SHOW_LEVEL_PRIVILEGE = 0;
    public static final int SHOW_LEVEL_PRIVILEGE = 1;

    /**
     * 免打扰开始时间
     */
    private int noTroubleStartTime;

    /**
     * 免打扰结束时间
     */
    private int noTroubleEndTime;

    /**
     * 活动推送开关
     */
    private InteractListBean activityPushSwitch;

    /**
     * 项目和员工推送开关
     */
    private InteractListBean projectAndStaffPushSwitch;

    /**
     * 电台房推送开关
     */
    private InteractListBean radioRoomPushSwitch;

    /**
     * 员工推送开关
     */
    private InteractListBean staffPushSwitch;

    /**
     * 私信推送开关参数 -- 0:全部展示 1:仅已关注的展示
     */
    private int followLetterSwitch;

    /**
     * 免打扰设置开关
     */
    private NoTroubleSwitchBean noTroubleSwitch;

    /**
     * 更新提醒开关
     */
    private UpdateSwitchBean updateSwitch;
    /**
     * 列表类开关数据
     */
    private List<InteractListBean> interactList;

    /**
     * @return the value of activityPushSwitch
     */
    public InteractListBean getActivityPushSwitch() {
        // Bean-typed switch getters such as this return null when the switch was never set, so
        // callers must check before calling isStatus.
        return activityPushSwitch;
    }

    /**
     * @return the value of followLetterSwitch
     */
    public int getFollowLetterSwitch() {
        return followLetterSwitch;
    }

    /**
     * No setter is declared for this field or for levelTabSwitch; within this class both keep the
     * int default 0.
     */
    private int followLetterSwitchLevel;

    /**
     * 是否显示 level 权限，取值见 SHOW_LEVEL_PRIVILEGE / NOT_SHOW_LEVEL_PRIVILEGE
     */
    private int levelTabSwitch;

    /**
     * The result is an int, to be compared with SHOW_LEVEL_PRIVILEGE or NOT_SHOW_LEVEL_PRIVILEGE
     * rather than read as a boolean.
     */
    public int getLevelTabSwitch() {
        return levelTabSwitch;
    }

    /**
     * @return the value of followLetterSwitchLevel
     */
    public int getFollowLetterSwitchLevel() {
        return followLetterSwitchLevel;
    }

    /**
     * @return the value of interactList
     */
    public List<InteractListBean> getInteractList() {
        // The list is returned as stored, not copied, so edits by the caller change this object's
        // list; it is null when never set.
        return interactList;
    }

    /**
     * @return the value of noTroubleEndTime
     */
    public int getNoTroubleEndTime() {
        return noTroubleEndTime;
    }

    /**
     * @return the value of noTroubleStartTime
     */
    public int getNoTroubleStartTime() {
        // Start and end are plain ints with no check that start comes before end, so any pair,
        // including an unset 0 and 0, passes through unchanged.
        return noTroubleStartTime;
    }

    /**
     * Returns the bean for the quiet-hours switch itself; the start and end times are stored apart
     * from it and are not cleared when its status is false.
     */
    public NoTroubleSwitchBean getNoTroubleSwitch() {
        return noTroubleSwitch;
    }

    /**
     * @return the value of projectAndStaffPushSwitch
     */
    public InteractListBean getProjectAndStaffPushSwitch() {
        return projectAndStaffPushSwitch;
    }

    /**
     * @return the value of radioRoomPushSwitch
     */
    public InteractListBean getRadioRoomPushSwitch() {
        return radioRoomPushSwitch;
    }

    /**
     * @return the value of staffPushSwitch
     */
    public InteractListBean getStaffPushSwitch() {
        return staffPushSwitch;
    }


    public UpdateSwitchBean getUpdateSwitch() {
        return updateSwitch;
    }

    public void setActivityPushSwitch(InteractListBean activityPushSwitch) {
        this.activityPushSwitch = activityPushSwitch;
    }

    public void setFollowLetterSwitch(int followLetterSwitch) {
        this.followLetterSwitch = followLetterSwitch;
    }

    public void setInteractList(List<InteractListBean> interactList) {
        this.interactList = interactList;
    }

    public void setNoTroubleEndTime(int noTroubleEndTime) {
        this.noTroubleEndTime = noTroubleEndTime;
    }

    public void setNoTroubleStartTime(int noTroubleStartTime) {
        this.noTroubleStartTime = noTroubleStartTime;
    }

    public void setNoTroubleSwitch(NoTroubleSwitchBean noTroubleSwitch) {
        this.noTroubleSwitch = noTroubleSwitch;
    }

    public void setProjectAndStaffPushSwitch(InteractListBean projectAndStaffPushSwitch) {
        this.projectAndStaffPushSwitch = projectAndStaffPushSwitch;
    }

    public void setRadioRoomPushSwitch(InteractListBean radioRoomPushSwitch) {
        this.radioRoomPushSwitch = radioRoomPushSwitch;
    }

    public void setStaffPushSwitch(InteractListBean staffPushSwitch) {
        this.staffPushSwitch = staffPushSwitch;
    }

    public void setUpdateSwitch(UpdateSwitchBean updateSwitch) {
        this.updateSwitch = updateSwitch;
    }

    /**
     * Switch entry of three values; status defaults to false, so a bean built without setStatus
     * reads as off.
     */
    public static class InteractListBean {

        private int type;
        private boolean status;
        private String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same three fields as InteractListBean but a distinct class, so one cannot be passed where
     * the other is expected.
     */
    public static class NoTroubleSwitchBean {

        private int type;
        private boolean status;
        private String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds the update-reminder switch in the same type, status and name shape, as a third
     * separate class.
     */
    public static class UpdateSwitchBean {

        private int type;
        private boolean status;
        private String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}

/*
 * Carries one guard group's detail record as a plain bean that implements BaseData. It holds the
 * group's identity and status, its intimacy and ranking figures, the header user and member list,
 * and its privileges. It also holds the daily and weekly tasks with their completion lists, the
 * jump routes, the banners and the bottom tips. There is no logic: each getter returns its field
 * and each setter overwrites it, so the object holds only what its setters were given. Fields
 * start at Java defaults, 0, false or null, until they are set.
 */
package com.solrino.room.panel.audience.guard.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataFansGroupBanner;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.guard.DataFansGroupDailyTaskCompletion;
import com.solrino.data.guard.GroupPrivilegeResp;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * 守护团信息详情
 */
public class DataFansGroupResp implements BaseData {
    /**
     * 守护团id
     */
    private long id;
    /**
     * 守护团名字
     */
    private String name;
    /**
     * 状态
     */
    private int status;
    /**
     * 总亲密度
     */
    private long totalIntimacy;
    /**
     * 守护团头部信息
     */
    private DataLogin userResp;
    /**
     * 特权列表
     */
    private ArrayList<GroupPrivilegeResp> privilegeList;
    /**
     * 特权数量
     */
    private int privilegeNum;
    /**
     * 排行
     */
    private int ranking;
    /**
     * 是否上榜 true 上榜 false 未上榜
     */
    private boolean isInRankingList;
    /**
     * 守护团成员人数
     */
    private long memberCount;
    /**
     * 成员信息
     */
    private ArrayList<DataLogin> memberList;
    /**
     * 我的亲密度等级
     */
    private long rankNum;
    /**
     * 是否已加入守护团 true 已加入
     */
    private boolean ifJoin;
    /**
     * 加入守护团时间
     */
    private String joinTime;
    /**
     * 主播id
     */
    private long anchorId;
    /**
     * 直播卡片信息
     */
    private DataPersonalCommunicateResp liveCardResp;
    /**
     * 守护团每日任务
     */
    private ArrayList<DataFansGroupDailyTask> fansGroupDailyTaskList;
    /**
     * 已完成的任务
     */
    private ArrayList<DataFansGroupDailyTaskCompletion> dailyTaskCompleteList;
    /**
     * 守护团每周任务
     */
    private ArrayList<DataFansGroupDailyTask> fansGroupWeekTaskList;
    /**
     * 已完成的每周任务
     */
    private ArrayList<DataFansGroupDailyTaskCompletion> weekTaskCompleteList;

    /**
     * Weekly task text kept exactly as given; nothing in this class builds or formats it, and it
     * stays null until setWeekTaskText is called.
     */
    private String weekTaskText;

    /**
     * Stored as a raw long with no range check; it reads 0 until setStyleId is called.
     */
    private long styleId;
    /**
     * 加入成功后跳转路由
     */
    private String joinAfterPrivilegeJumpUrl;
    /**
     * 未加入前特权引导跳转路由
     */
    private String joinBeforePrivilegeJumpUrl;

    /**
     * Rank text kept exactly as given; it stays null until setFansRankText is called.
     */
    private String fansRankText;

    /**
     * 排行榜banner配置
     */
    private List<DataFansGroupBanner> bannerList;
    /**
     * 守护团底部tips
     */
    private DataFansGroupBottomResp bottomResp;

    /**
     * Every getter below returns the stored field directly, with no null check or fallback value,
     * so callers must handle null objects and null lists themselves.
     */
    public long getAnchorId() {
        return anchorId;
    }

    /**
     * Typed as List rather than ArrayList, unlike the other collection fields, so whatever List
     * implementation was passed to setBannerList comes back here unchanged.
     */
    public List<DataFansGroupBanner> getBannerList() {
        return bannerList;
    }

    public DataFansGroupBottomResp getBottomResp() {
        return bottomResp;
    }

    /**
     * Returns the stored list itself, not a copy; adding to or clearing it changes this object's
     * state for every other holder of the reference, and the same holds for every list getter
     * here.
     */
    public ArrayList<DataFansGroupDailyTaskCompletion> getDailyTaskCompleteList() {
        return dailyTaskCompleteList;
    }

    public ArrayList<DataFansGroupDailyTask> getFansGroupDailyTaskList() {
        return fansGroupDailyTaskList;
    }

    public ArrayList<DataFansGroupDailyTask> getFansGroupWeekTaskList() {
        return fansGroupWeekTaskList;
    }

    public String getFansRankText() {
        return fansRankText;
    }

    public long getId() {
        return id;
    }

    public String getJoinAfterPrivilegeJumpUrl() {
        return joinAfterPrivilegeJumpUrl;
    }

    public String getJoinBeforePrivilegeJumpUrl() {
        return joinBeforePrivilegeJumpUrl;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public DataPersonalCommunicateResp getLiveCardResp() {
        return liveCardResp;
    }

    public long getMemberCount() {
        return memberCount;
    }

    /**
     * memberList and memberCount are set separately and nothing here keeps them in step, so the
     * count can differ from the list's size.
     */
    public ArrayList<DataLogin> getMemberList() {
        return memberList;
    }

    public String getName() {
        return name;
    }

    /**
     * privilegeList and privilegeNum are independent fields; nothing in this class derives one
     * from the other.
     */
    public ArrayList<GroupPrivilegeResp> getPrivilegeList() {
        return privilegeList;
    }

    public int getPrivilegeNum() {
        return privilegeNum;
    }

    public long getRankNum() {
        return rankNum;
    }

    public int getRanking() {
        return ranking;
    }

    public int getStatus() {
        return status;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTotalIntimacy() {
        return totalIntimacy;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public ArrayList<DataFansGroupDailyTaskCompletion> getWeekTaskCompleteList() {
        return weekTaskCompleteList;
    }

    public String getWeekTaskText() {
        return weekTaskText;
    }

    /**
     * The boolean is-prefix is added to a field already named ifJoin, which gives the accessor
     * pair isIfJoin and setIfJoin.
     */
    public boolean isIfJoin() {
        return ifJoin;
    }

    /**
     * The accessor pair isInRankingList and setInRankingList describes, by JavaBeans naming, a
     * property called inRankingList rather than the field's own name isInRankingList.
     */
    public boolean isInRankingList() {
        return isInRankingList;
    }

    /**
     * Every setter below stores its argument as given, with no validation, copying or null check;
     * passing null clears an object field.
     */
    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setBannerList(List<DataFansGroupBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBottomResp(DataFansGroupBottomResp bottomResp) {
        this.bottomResp = bottomResp;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getDailyTaskCompleteList.
     */
    public void setDailyTaskCompleteList(ArrayList<DataFansGroupDailyTaskCompletion> dailyTaskCompleteList) {
        this.dailyTaskCompleteList = dailyTaskCompleteList;
    }

    public void setFansGroupDailyTaskList(ArrayList<DataFansGroupDailyTask> fansGroupDailyTaskList) {
        this.fansGroupDailyTaskList = fansGroupDailyTaskList;
    }

    public void setFansGroupWeekTaskList(ArrayList<DataFansGroupDailyTask> fansGroupWeekTaskList) {
        this.fansGroupWeekTaskList = fansGroupWeekTaskList;
    }

    public void setFansRankText(String fansRankText) {
        this.fansRankText = fansRankText;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIfJoin(boolean ifJoin) {
        this.ifJoin = ifJoin;
    }

    public void setInRankingList(boolean inRankingList) {
        isInRankingList = inRankingList;
    }

    public void setJoinAfterPrivilegeJumpUrl(String joinAfterPrivilegeJumpUrl) {
        this.joinAfterPrivilegeJumpUrl = joinAfterPrivilegeJumpUrl;
    }

    public void setJoinBeforePrivilegeJumpUrl(String joinBeforePrivilegeJumpUrl) {
        this.joinBeforePrivilegeJumpUrl = joinBeforePrivilegeJumpUrl;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setLiveCardResp(DataPersonalCommunicateResp liveCardResp) {
        this.liveCardResp = liveCardResp;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberList(ArrayList<DataLogin> memberList) {
        this.memberList = memberList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivilegeList(ArrayList<GroupPrivilegeResp> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public void setPrivilegeNum(int privilegeNum) {
        this.privilegeNum = privilegeNum;
    }

    public void setRankNum(long rankNum) {
        this.rankNum = rankNum;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setTotalIntimacy(long totalIntimacy) {
        this.totalIntimacy = totalIntimacy;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public void setWeekTaskCompleteList(ArrayList<DataFansGroupDailyTaskCompletion> weekTaskCompleteList) {
        this.weekTaskCompleteList = weekTaskCompleteList;
    }

    public void setWeekTaskText(String weekTaskText) {
        this.weekTaskText = weekTaskText;
    }
}

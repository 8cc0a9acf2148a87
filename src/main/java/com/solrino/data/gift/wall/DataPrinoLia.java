/*
 * Holds one response for the wall view as a BaseData bean: summary counts, the card, rule and tab
 * lists, room and user objects, and the race tier, task and rarity objects. Each accessor reads or
 * writes its field directly, except getLightCount and getTotalCount, which clamp negative values
 * to 0. Object and list fields stay null until set, so callers must handle null.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public class DataPrinoLia implements BaseData {

    // 唤醒数量
    private int awakeCount;
    // 全部唤醒数
    private int awakeAllCount;
    // 已点亮数量
    private int lightCount;
    // 全部收集数
    private int totalCount;
    // 类型ID
    private int typeId;

    // 礼物卡片列表
    private List<DataPrinoLiaCard> giftCardRespList;
    // 规则列表
    private List<DataPrinoLiaTabRule> ruleList;
    // 分类tab列表
    private List<DataPrinoLiaTab> classificationList;

    // 直播间信息
    private DataLiveRoomInfo roomResp;
    // 用户信息
    private DataLogin userResp;

    private int levelReach;

    private int levelReachCount;

    //已完成的成就任务数
    private int taskAchieveCount;

    private int completedNum;

    //种族梯队相关信息
    private DataGlobalRaceTierInfo globalRaceTierInfo;

    //成就任务信息
    private DataAlbumTaskResp albumTaskResp;

    //稀有度信息
    private List<DataRarityCountInfo> rarityCountResp;

    /**
     * Returns the stored list reference itself, so a caller that edits it edits this bean's list;
     * the same holds for the other list getters.
     */
    public List<DataRarityCountInfo> getRarityCountResp() {
        return rarityCountResp;
    }

    public void setRarityCountResp(List<DataRarityCountInfo> rarityCountResp) {
        this.rarityCountResp = rarityCountResp;
    }

    public DataAlbumTaskResp getAlbumTaskResp() {
        return albumTaskResp;
    }

    public void setAlbumTaskResp(DataAlbumTaskResp albumTaskResp) {
        this.albumTaskResp = albumTaskResp;
    }

    public int getLevelReach() {
        return levelReach;
    }

    public void setLevelReach(int levelReach) {
        this.levelReach = levelReach;
    }

    public int getLevelReachCount() {
        return levelReachCount;
    }

    public void setLevelReachCount(int levelReachCount) {
        this.levelReachCount = levelReachCount;
    }

    /**
     * Stored and returned as is; an int field that is never set holds 0.
     */
    public int getTaskAchieveCount() {
        return taskAchieveCount;
    }

    public void setTaskAchieveCount(int taskAchieveCount) {
        this.taskAchieveCount = taskAchieveCount;
    }

    public int getCompletedNum() {
        return completedNum;
    }

    public void setCompletedNum(int completedNum) {
        this.completedNum = completedNum;
    }

    /**
     * Returned raw, unlike the light and total counts, so a negative value passes through
     * unchanged.
     */
    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    /**
     * Also unclamped, so a ratio of awake counts can come out negative if either value arrives
     * below 0, while the light counts cannot.
     */
    public int getAwakeAllCount() {
        return awakeAllCount;
    }

    public void setAwakeAllCount(int awakeAllCount) {
        this.awakeAllCount = awakeAllCount;
    }

    /**
     * A stored negative value such as -1 comes back as 0, so the result is always 0 or more; the
     * stored field itself is not changed.
     */
    public int getLightCount() {
        return lightCount < 0 ? 0 : lightCount;
    }

    public void setLightCount(int lightCount) {
        this.lightCount = lightCount;
    }

    /**
     * Clamped the same way as the light count, so a pair stored as 3 and -1 reads as 3 and 0.
     */
    public int getTotalCount() {
        return totalCount < 0 ? 0 : totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public List<DataPrinoLiaCard> getGiftCardRespList() {
        return giftCardRespList;
    }

    public void setGiftCardRespList(List<DataPrinoLiaCard> giftCardRespList) {
        this.giftCardRespList = giftCardRespList;
    }

    public List<DataPrinoLiaTabRule> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<DataPrinoLiaTabRule> ruleList) {
        this.ruleList = ruleList;
    }

    public List<DataPrinoLiaTab> getClassificationList() {
        return classificationList;
    }

    public void setClassificationList(List<DataPrinoLiaTab> classificationList) {
        this.classificationList = classificationList;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public DataGlobalRaceTierInfo getGlobalRaceTierInfo() {
        return globalRaceTierInfo;
    }

    public void setGlobalRaceTierInfo(DataGlobalRaceTierInfo globalRaceTierInfo) {
        this.globalRaceTierInfo = globalRaceTierInfo;
    }
}

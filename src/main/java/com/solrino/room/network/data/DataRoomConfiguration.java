/*
 * Carries the configuration returned for a live room as plain fields with getters and setters and
 * no logic between them. It covers monitoring switches and intervals, bitrate templates for audio
 * and video rooms, guide timing, and several feature configs such as quick gift, cart, recommended
 * room and quick barrage. Nothing in the class validates or derives values, so unset objects and
 * lists read as null, numbers as 0 and switches as false. toString gives a one-line summary of
 * most fields.
 */
package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataBroadcastOrWall;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingStatistics;
import com.solrino.room.core.data.DataQuickGift;

import java.util.List;

public class DataRoomConfiguration implements BaseData {
    //声音监测
    private boolean audioRoomSwitcher;
    //视频监测
    private boolean videoRoomSwitcher;
    //公屏发言权限强校验开关,true->打开 false->关闭
    private boolean isIgnoreOtherDeviceWriteMessage;
    //监测轮询时间,单位s
    private int pollTime;
    //监测上报时间,单位s
    private int heartbeatReportTime;
    //等待查询时间,单位s
    private int waitTime;
    //背景墙消息配置
    private DataBroadcastOrWall wallBroadcastConfig;
    //快速赠送配置
    private DataQuickGift quickGiftResp;
    //购物车配置
    private DataCartConfigResp cartConfigResp;
    //音频直播间码率配置
    private List<DataAgoraLiveConfig> audioCodeTemplates;
    //视频直播间码率配置
    private List<DataAgoraLiveConfig> videoCodeTemplates;
    //预告直播间配置
    private DataLiveRoomInfo predictionRoom;
    //宠物引导显示时间间隔
    private long petGuideShowTime;
    //引导时间配置
    private List<DataGuideTimeConfigInfo> guideTimeConfigList;
    //推荐直播间配置
    private DataRecommendRoomResp recommendRoomResp;
    //直播间统计数据
    private DataLivingStatistics livingStatistics;
    //推荐飘屏
    private DataQuickBarrageResp quickBarrageResp;
    //游客剩余时间
    private long visitorRemainTime;
    //专辑任务弹窗时间
    private long albumTaskPopUpTime;

    /**
     * Returns the stored list reference, which is null when the response had none. Callers must
     * check before iterating.
     */
    public List<DataGuideTimeConfigInfo> getGuideTimeConfigList() {
        return guideTimeConfigList;
    }

    public void setGuideTimeConfigList(List<DataGuideTimeConfigInfo> guideTimeConfigList) {
        this.guideTimeConfigList = guideTimeConfigList;
    }

    /**
     * Only pollTime, heartbeatReportTime and waitTime are marked as seconds. petGuideShowTime,
     * visitorRemainTime and albumTaskPopUpTime are longs whose unit this class does not fix, so
     * take it from the code that consumes them.
     */
    public long getPetGuideShowTime() {
        return petGuideShowTime;
    }

    public void setPetGuideShowTime(long petGuideShowTime) {
        this.petGuideShowTime = petGuideShowTime;
    }

    /**
     * Audio and video templates are two separate lists of the same type. Nothing here chooses
     * between them; the caller picks the list that matches the room kind.
     */
    public List<DataAgoraLiveConfig> getVideoCodeTemplates() {
        return videoCodeTemplates;
    }

    public void setVideoCodeTemplates(List<DataAgoraLiveConfig> videoCodeTemplates) {
        this.videoCodeTemplates = videoCodeTemplates;
    }

    public List<DataAgoraLiveConfig> getAudioCodeTemplates() {
        return audioCodeTemplates;
    }

    public void setAudioCodeTemplates(List<DataAgoraLiveConfig> audioCodeTemplates) {
        this.audioCodeTemplates = audioCodeTemplates;
    }

    /**
     * Both monitoring switches default to false, so monitoring reads as off whenever the response
     * omits them.
     */
    public boolean isAudioRoomSwitcher() {
        return audioRoomSwitcher;
    }

    public void setAudioRoomSwitcher(boolean audioRoomSwitcher) {
        this.audioRoomSwitcher = audioRoomSwitcher;
    }

    public boolean isVideoRoomSwitcher() {
        return videoRoomSwitcher;
    }

    public void setVideoRoomSwitcher(boolean videoRoomSwitcher) {
        this.videoRoomSwitcher = videoRoomSwitcher;
    }

    /**
     * This getter is named getIs… rather than is… like the other booleans. Code looking it up by
     * accessor name must use that exact form.
     */
    public boolean getIsIgnoreOtherDeviceWriteMessage() {
        return isIgnoreOtherDeviceWriteMessage;
    }

    public void setIsIgnoreOtherDeviceWriteMessage(boolean isIgnoreOtherDeviceWriteMessage) {
        this.isIgnoreOtherDeviceWriteMessage = isIgnoreOtherDeviceWriteMessage;
    }

    /**
     * An int that was never set reads as 0 seconds. The class does not enforce a positive minimum
     * for this value or for the two intervals below.
     */
    public int getPollTime() {
        return pollTime;
    }

    public void setPollTime(int pollTime) {
        this.pollTime = pollTime;
    }

    public int getHeartbeatReportTime() {
        return heartbeatReportTime;
    }

    public void setHeartbeatReportTime(int heartbeatReportTime) {
        this.heartbeatReportTime = heartbeatReportTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public DataBroadcastOrWall getWallBroadcastConfig() {
        return wallBroadcastConfig;
    }

    public void setWallBroadcastConfig(DataBroadcastOrWall wallBroadcastConfig) {
        this.wallBroadcastConfig = wallBroadcastConfig;
    }

    /**
     * The quick gift, cart, prediction room, recommended room, statistics and barrage objects are
     * all held by reference and may be null.
     */
    public void setQuickGiftResp(DataQuickGift quickGiftResp) {
        this.quickGiftResp = quickGiftResp;
    }

    public DataQuickGift getQuickGiftResp() {
        return quickGiftResp;
    }

    public void setCartConfigResp(DataCartConfigResp cartConfigResp) {
        this.cartConfigResp = cartConfigResp;
    }

    public DataCartConfigResp getCartConfigResp() {
        return cartConfigResp;
    }

    public void setPredictionRoom(DataLiveRoomInfo predictionRoom) {
        this.predictionRoom = predictionRoom;
    }

    public DataLiveRoomInfo getPredictionRoom() {
        return predictionRoom;
    }

    public DataRecommendRoomResp getRecommendRoomResp() {
        return recommendRoomResp;
    }

    public void setRecommendRoomResp(DataRecommendRoomResp recommendRoomResp) {
        this.recommendRoomResp = recommendRoomResp;
    }

    public DataLivingStatistics getLivingStatistics() {
        return livingStatistics;
    }

    public void setLivingStatistics(DataLivingStatistics livingStatistics) {
        this.livingStatistics = livingStatistics;
    }

    public DataQuickBarrageResp getQuickBarrageResp() {
        return quickBarrageResp;
    }

    public void setQuickBarrageResp(DataQuickBarrageResp quickBarrageResp) {
        this.quickBarrageResp = quickBarrageResp;
    }

    /**
     * Both timing longs default to 0 when absent. No check here keeps them non-negative.
     */
    public long getVisitorRemainTime() {
        return visitorRemainTime;
    }

    public void setVisitorRemainTime(long visitorRemainTime) {
        this.visitorRemainTime = visitorRemainTime;
    }

    public long getAlbumTaskPopUpTime() {
        return albumTaskPopUpTime;
    }

    public void setAlbumTaskPopUpTime(long albumTaskPopUpTime) {
        this.albumTaskPopUpTime = albumTaskPopUpTime;
    }

    /**
     * The summary prints fields in its own order, not declaration order. guideTimeConfigList,
     * visitorRemainTime and albumTaskPopUpTime do not appear in it, so a logged string does not
     * show those values.
     */
    @Override
    public String toString() {
        return "DataRoomConfiguration{" +
                "audioRoomSwitcher=" + audioRoomSwitcher +
                ", videoRoomSwitcher=" + videoRoomSwitcher +
                ", audioCodeTemplates=" + audioCodeTemplates +
                ", videoCodeTemplates=" + videoCodeTemplates +
                ", pollTime=" + pollTime +
                ", heartbeatReportTime=" + heartbeatReportTime +
                ", waitTime=" + waitTime +
                ", wallBroadcastConfig=" + wallBroadcastConfig +
                ", quickGiftResp=" + quickGiftResp +
                ", cartConfigResp=" + cartConfigResp +
                ", predictionRoom=" + predictionRoom +
                ", recommendRoomResp=" + recommendRoomResp +
                ", livingStatistics=" + livingStatistics +
                ", quickBarrageResp=" + quickBarrageResp +
                ", isIgnoreOtherDeviceWriteMessage=" + isIgnoreOtherDeviceWriteMessage +
                ", petGuideShowTime=" + petGuideShowTime +
                '}';
    }
}

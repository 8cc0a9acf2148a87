/*
 * Holds the options passed along when the radio playback screen is opened: the source, data type,
 * play scene, session id, free-form extras and several boolean switches. Callers get an instance
 * from build() and chain the setters, each of which returns the same object. The getters then read
 * the values back. isListenList, isRecordList and isListenListOrRecord compare the stored bizType
 * with BizType codes instead of keeping separate flags. Every field except isReportPlayCount
 * starts at Java's default of false, 0 or null.
 */
package com.solrino.router.jump.extra;

import com.solrino.base.network.BaseData;
import com.solrino.data.common.BizType;

import java.util.Map;

public class RadioJumpExtra implements BaseData {
    /** 跳转至电台播放页面所携带的拓展信息 */
    public static final String DATA_RADIO_EXTRA = "data_radio_extra";
    /** 是否恢复上次的播放场景 */
    private boolean isRestoreScene;
    /** 来源 */
    private int comeFrom;
    /** 数据类型 */
    private int bizType;
    /** 播放场景 */
    private int playScene;
    /** 会话id */
    private long listenId;
    /** 拓展内容 */
    private Map<String, Object> extraParams;
    /** 强制拉一次数据列表 */
    private boolean isForceUpdateList;
    /** 是否可打乱播放列表 */
    private boolean isCanShuffleList;
    /** 是否显示电台窗口引导 */
    private boolean isShowWindowGuideDialog;
    /** 是否播放电台快捷播放 */
    private boolean isRecommendQuick;
    /** 是否上报播放次数 */
    private boolean isReportPlayCount = true;

    /**
     * Fluent setter that shares its name with the getter below; Java tells the two apart by the
     * boolean parameter, and it returns this so it can be chained like the set* methods.
     */
    public RadioJumpExtra isReportPlayCount(boolean isReportPlayCount) {
        this.isReportPlayCount = isReportPlayCount;
        return this;
    }

    public boolean isReportPlayCount() {
        return isReportPlayCount;
    }


    /**
     * Plain factory for a fresh instance with default values, the start of a chain such as
     * build().setBizType(code).setComeFrom(source).
     */
    public static RadioJumpExtra build() {
        return new RadioJumpExtra();
    }

    public int getBizType() {
        return bizType;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    /**
     * Returns the stored map itself, or null if setExtraParams was never called.
     */
    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public long getListenId() {
        return listenId;
    }

    public int getPlayScene() {
        return playScene;
    }

    public boolean isCanShuffleList() {
        return isCanShuffleList;
    }

    public boolean isForceUpdateList() {
        return isForceUpdateList;
    }

    /**
     * True only when bizType equals the LISTEN_LIST code; a bizType that was never set stays 0 and
     * matches only if that code is 0.
     */
    public boolean isListenList() {
        return bizType == BizType.LISTEN_LIST.getCode();
    }

    /**
     * Either type check may match; for example, a bizType set to the RECORD code returns true here
     * and false from isListenList.
     */
    public boolean isListenListOrRecord() {
        return isListenList() || isRecordList();

    }

    public boolean isRecommendQuick() {
        return isRecommendQuick;
    }

    public boolean isRecordList() {
        return bizType == BizType.RECORD.getCode();
    }

    public boolean isRestoreScene() {
        return isRestoreScene;
    }

    public boolean isShowWindowGuideDialog() {
        return isShowWindowGuideDialog;
    }

    public RadioJumpExtra setBizType(int bizType) {
        this.bizType = bizType;
        return this;
    }

    public RadioJumpExtra setCanShuffleList(boolean canShuffleList) {
        isCanShuffleList = canShuffleList;
        return this;
    }

    public RadioJumpExtra setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
        return this;
    }

    /**
     * Keeps the caller's map reference, so later changes the caller makes to that map are seen
     * through getExtraParams.
     */
    public RadioJumpExtra setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public RadioJumpExtra setForceUpdateList(boolean forceUpdateList) {
        isForceUpdateList = forceUpdateList;
        return this;
    }

    public RadioJumpExtra setListenId(long listenId) {
        this.listenId = listenId;
        return this;
    }

    public RadioJumpExtra setPlayScene(int playScene) {
        this.playScene = playScene;
        return this;
    }

    public RadioJumpExtra setRecommendQuick(boolean recommendQuick) {
        isRecommendQuick = recommendQuick;
        return this;
    }

    public RadioJumpExtra setRestoreScene(boolean restoreScene) {
        isRestoreScene = restoreScene;
        return this;
    }

    public RadioJumpExtra setShowWindowGuideDialog(boolean showWindowGuideDialog) {
        isShowWindowGuideDialog = showWindowGuideDialog;
        return this;
    }

    @Override
    public String toString() {
        return "RadioJumpExtra{"
                + "comeFrom=" + comeFrom
                + ", isRestoreScene=" + isRestoreScene
                + ", bizType=" + bizType
                + ", playScene=" + playScene
                + ", listenId=" + listenId
                + ", isForceUpdateList=" + isForceUpdateList
                + ", isShowWindowGuideDialog=" + isShowWindowGuideDialog
                + ", isRecommendQuick=" + isRecommendQuick
                + "}";
    }
}

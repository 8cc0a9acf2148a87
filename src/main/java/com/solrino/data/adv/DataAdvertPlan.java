/*
 * Holds one ad plan: its id, name, market targeting, jump link, resource slots, interaction and
 * creative forms, mark flag, a list of creative records and a separately attached DataAdvertInfo.
 * Beyond plain get/set pairs, three methods compute their results. The encoded jump link is
 * URL-decoded on each read, the idea id is taken from the first entry of the creative list, and
 * isShowAdMark compares the mark flag with SCREEN_ADVERT_MARK_SHOW.
 */
package com.solrino.data.adv;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class DataAdvertPlan implements BaseData, IAdProvider {
    /**
     * 全部静态图
     */
    public static final int FULL_STATIC_IMAGE = 1;
    /**
     * 全部视频
     */
    public static final int FULL_VIDEO = 2;


    /**
     * 无引导按钮
     */
    public static final int INTERACTION_NO_GUIDE_BUTTON = 1;

    /**
     * 静态按钮
     */
    public static final int INTERACTION_STATIC_BUTTON = 2;

    /**
     * 迷你滑动
     */
    public static final int INTERACTION_MINI_SWIPE = 3;

    /**
     * 动效+go引导
     */
    public static final int INTERACTION_DYNAMIC_GO = 4;


    /**
     * 滑动查看
     */
    public static final int INTERACTION_SWIPE_UP = 5;

    /**
     * 点击查看
     */
    public static final int INTERACTION_CLICK_SWIPE_UP = 6;

    /**
     * 摇一摇
     */
    public static final int INTERACTION_SHAKE = 7;

    /**
     * 开机后关注
     */
    public static final int INTERACTION_STARTUP_FOLLOW = 8;
    /**
     * 间接锁屏-锁屏互动（默认样式）
     */
    public static final int INTERACTION_LINKED_DEFAULT = 9;
    /**
     * 间接锁屏-锁屏互动（彩蛋样式）
     */
    public static final int INTERACTION_LINKED_EGG = 10;


    /**
     * 不展示角标
     */
    public static final int SCREEN_ADVERT_MARK_NO_SHOW = 0;
    /**
     * 展示角标
     */
    public static final int SCREEN_ADVERT_MARK_SHOW = 1;

    /**
     * 广告计划id
     */
    private long id;
    /**
     * 广告计划名称
     */
    private String name;

    /**
     * 市场类型
     */
    private int marketObj;

    /**
     * 市场类型值
     */
    private String marketVal;

    /**
     * 广告链接
     */
    private String jumpUrl;
    /**
     * 广告加密链接
     */
    private String encodeJumpUrl;

    /**
     * 广告资源位
     */
    private int resourceLocation;

    /**
     * 二级资源位
     */
    private int subLocation;

    /**
     * 互动类型：1-无引导按钮，2-静态按钮，3-迷你滑动，4-动效+go引导，5-滑动查看，6-点击查看,
     * 7-摇一摇,8-开机后关注,9-间接锁屏-锁屏互动(默认样式),10-间接锁屏-锁屏互动(彩蛋样式)
     */
    private int screenInteraction;

    /**
     * 素材形式:1-全部静态图，2-全部视频, 3-静态视频都有
     */
    private int creativeForm;

    /**
     * Nothing in this class ties interactionForm to the INTERACTION_ constants; screenInteraction
     * is the field whose documented values, 1 to 10, match them.
     */
    private int interactionForm;

    /**
     * 类型展示标识：0-不展示，1-展示
     */
    private int screenMarkShow;

    /**
     * 更新时间
     */
    private long updateTime;
    /**
     * 是否上ADSDK
     */
    private boolean isReport;

    /**
     * 广告创意列表信息
     */
    private List<DataAdvertInfo> advIdeaRespList;
    /**
     * Set apart from advIdeaRespList and printed by toString; getIdeaId never reads it.
     */
    private DataAdvertInfo localDataAdvertInfo;

    public String getEncodeJumpUrl() {
        String result = "";
        try {
            if (!TextUtils.isEmpty(encodeJumpUrl)) {
                result = URLDecoder.decode(encodeJumpUrl, "UTF-8");
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses only the first creative: a list whose ids are 11 and 12 gives 11, and a null or empty
     * list gives 0.
     */
    public long getIdeaId() {
        if (getAdvIdeaRespList() != null && getAdvIdeaRespList().size() > 0) {
            return getAdvIdeaRespList().get(0).getId();
        }
        return 0;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this plan and what
     * getIdeaId returns.
     */
    public List<DataAdvertInfo> getAdvIdeaRespList() {
        return advIdeaRespList;
    }

    /**
     * The documented value 3, meaning both static images and video, has no named constant; only
     * FULL_STATIC_IMAGE (1) and FULL_VIDEO (2) are defined.
     */
    public int getCreativeForm() {
        return creativeForm;
    }

    public long getId() {
        return id;
    }

    public int getInteractionForm() {
        return interactionForm;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public DataAdvertInfo getLocalDataAdvertInfo() {
        return localDataAdvertInfo;
    }

    public int getMarketObj() {
        return marketObj;
    }

    public String getMarketVal() {
        return marketVal;
    }

    public String getName() {
        return name;
    }

    /**
     * resourceLocation and subLocation are ints here, while DataAdv keeps its resource location as
     * a long.
     */
    public int getResourceLocation() {
        return resourceLocation;
    }

    /**
     * The documented values 1 to 10 are each named by one of the INTERACTION_ constants.
     */
    public int getScreenInteraction() {
        return screenInteraction;
    }

    public int getScreenMarkShow() {
        return screenMarkShow;
    }

    public int getSubLocation() {
        return subLocation;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isReport() {
        return isReport;
    }

    /**
     * True only when screenMarkShow is exactly 1; a value of 0 or any other value hides the mark.
     */
    public boolean isShowAdMark() {
        return screenMarkShow == SCREEN_ADVERT_MARK_SHOW;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up in getIdeaId's
     * result.
     */
    public void setAdvIdeaRespList(List<DataAdvertInfo> advIdeaRespList) {
        this.advIdeaRespList = advIdeaRespList;
    }

    public void setCreativeForm(int creativeForm) {
        this.creativeForm = creativeForm;
    }

    /**
     * Takes the encoded form; getEncodeJumpUrl decodes it again on every read.
     */
    public void setEncodeJumpUrl(String encodeJumpUrl) {
        this.encodeJumpUrl = encodeJumpUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInteractionForm(int interactionForm) {
        this.interactionForm = interactionForm;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLocalDataAdvertInfo(DataAdvertInfo localDataAdvertInfo) {
        this.localDataAdvertInfo = localDataAdvertInfo;
    }

    public void setMarketObj(int marketObj) {
        this.marketObj = marketObj;
    }

    public void setMarketVal(String marketVal) {
        this.marketVal = marketVal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setResourceLocation(int resourceLocation) {
        this.resourceLocation = resourceLocation;
    }

    public void setScreenInteraction(int screenInteraction) {
        this.screenInteraction = screenInteraction;
    }

    public void setScreenMarkShow(int screenMarkShow) {
        this.screenMarkShow = screenMarkShow;
    }

    public void setSubLocation(int subLocation) {
        this.subLocation = subLocation;
    }


    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints the raw encodeJumpUrl rather than the decoded link, and renders the creative list
        // and the local info through their own toString methods.
        return "DataAdvertPlan{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", marketObj=" + marketObj +
                ", marketVal='" + marketVal + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", encodeJumpUrl='" + encodeJumpUrl + '\'' +
                ", resourceLocation=" + resourceLocation +
                ", subLocation=" + subLocation +
                ", screenInteraction=" + screenInteraction +
                ", creativeForm=" + creativeForm +
                ", interactionForm=" + interactionForm +
                ", screenMarkShow=" + screenMarkShow +
                ", updateTime=" + updateTime +
                ", advIdeaRespList=" + advIdeaRespList +
                ", localDataAdvertInfo=" + localDataAdvertInfo +
                ", isReport=" + isReport +
                '}';
    }
}

/*
 * Carries operational recommendation settings for a room: a list of advert plans, one
 * floating-button configuration object, and a set of URL strings for separate entry points such as
 * the mall, the wish list, group purchase and activities. The type implements BaseData and has no
 * logic beyond plain field access, so each value is exactly what was stored or deserialized. Any
 * of the fields may be null when the source left it out, so callers must check each one before
 * they open a page or show an entry.
 */
package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.room.core.data.DataOperationRecommend;

import java.util.List;

/**
 * 运营相关推荐配置
 */
public class DataOperationRecommendV2List implements BaseData {

    /**
     * 发布-贝壳势力相关配置
     */
    private List<DataAdvertPlan> advPlanRespList;

    /**
     * 直播间公屏快捷入口，浮动按钮配置
     */
    private DataOperationRecommend floating;

    /**
     * 用户理想型
     */
    private String schemeUrl;

    /**
     * 大额提纯
     */
    private String refineUrl;

    /**
     * 更换装扮
     */
    private String dressCenterUrl;

    /**
     * 官方商品
     */
    private String goodsPackageUrl;

    /**
     * 兑换贝壳
     */
    private String shellMallUrl;

    /**
     * 许愿单
     */
    private String wishListUrl;

    /**
     * 抢占皇冠
     */
    private String scrambleCrownUrl;

    /**
     * 塔罗解读
     */
    private String tarotPicbookUrl;

    /**
     * 嘉年华
     */
    private String carnivalActivityUrl;

    /**
     * 广告暖场包
     */
    private String advWarmPackUrl;

    /**
     * 拼团摩天轮
     */
    private String groupPurchaseUrl;

    /**
     * 萌宠活动
     */
    private String petActivityUrl;

    /**
     * 当前房间礼物图鉴
     */
    private String giftPicbookUrl;

    /**
     * 礼物墙任务
     */
    private String prinoLiaTaskUrl;

    /**
     * Returns the stored list reference itself, or null when no plans were supplied.
     */
    public List<DataAdvertPlan> getAdvPlanRespList() {
        return advPlanRespList;
    }

    public String getAdvWarmPackUrl() {
        return advWarmPackUrl;
    }

    public String getCarnivalActivityUrl() {
        return carnivalActivityUrl;
    }

    public String getDressCenterUrl() {
        return dressCenterUrl;
    }

    /**
     * The floating-button configuration is a nested object. Its fields and its null handling
     * belong to DataOperationRecommend.
     */
    public DataOperationRecommend getFloating() {
        return floating;
    }

    public String getGiftPicbookUrl() {
        return giftPicbookUrl;
    }

    /**
     * The field and accessor names are used as they stand; no other member refers to this value.
     */
    public String getPrinoLiaTaskUrl() {
        return prinoLiaTaskUrl;
    }

    public String getGoodsPackageUrl() {
        return goodsPackageUrl;
    }

    public String getGroupPurchaseUrl() {
        return groupPurchaseUrl;
    }

    public String getPetActivityUrl() {
        return petActivityUrl;
    }

    public String getRefineUrl() {
        return refineUrl;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public String getScrambleCrownUrl() {
        return scrambleCrownUrl;
    }

    public String getShellMallUrl() {
        return shellMallUrl;
    }

    /**
     * The accessor spells "PicBook" with a capital B, while the field is tarotPicbookUrl. A search
     * by name needs both spellings.
     */
    public String getTarotPicBookUrl() {
        return tarotPicbookUrl;
    }

    public String getWishListUrl() {
        return wishListUrl;
    }

    public void setAdvPlanRespList(List<DataAdvertPlan> advPlanRespList) {
        this.advPlanRespList = advPlanRespList;
    }

    public void setAdvWarmPackUrl(String advWarmPackUrl) {
        this.advWarmPackUrl = advWarmPackUrl;
    }

    public void setCarnivalActivityUrl(String carnivalActivityUrl) {
        this.carnivalActivityUrl = carnivalActivityUrl;
    }

    public void setDressCenterUrl(String dressCenterUrl) {
        this.dressCenterUrl = dressCenterUrl;
    }

    public void setFloating(DataOperationRecommend floating) {
        this.floating = floating;
    }

    public void setGiftPicbookUrl(String giftPicbookUrl) {
        this.giftPicbookUrl = giftPicbookUrl;
    }

    public void setPrinoLiaTaskUrl(String prinoLiaTaskUrl) {
        this.prinoLiaTaskUrl = prinoLiaTaskUrl;
    }

    public void setGoodsPackageUrl(String goodsPackageUrl) {
        this.goodsPackageUrl = goodsPackageUrl;
    }

    public void setGroupPurchaseUrl(String groupPurchaseUrl) {
        this.groupPurchaseUrl = groupPurchaseUrl;
    }

    public void setPetActivityUrl(String petActivityUrl) {
        this.petActivityUrl = petActivityUrl;
    }

    public void setRefineUrl(String refineUrl) {
        this.refineUrl = refineUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public void setScrambleCrownUrl(String scrambleCrownUrl) {
        this.scrambleCrownUrl = scrambleCrownUrl;
    }

    public void setShellMallUrl(String shellMallUrl) {
        this.shellMallUrl = shellMallUrl;
    }

    /**
     * Writes tarotPicbookUrl despite the different capitalisation in the method name.
     */
    public void setTarotPicBookUrl(String tarotPicbookUrl) {
        this.tarotPicbookUrl = tarotPicbookUrl;
    }

    public void setWishListUrl(String wishListUrl) {
        this.wishListUrl = wishListUrl;
    }

    @Override
    public String toString() {
        // Builds a debug string. URL values are quoted, while the plan list and the floating
        // object are rendered through their own toString.
        return "DataOperationRecommendV2List{" +
                "advPlanRespList=" + advPlanRespList +
                ", floating=" + floating +
                ", schemeUrl='" + schemeUrl + '\'' +
                ", refineUrl='" + refineUrl + '\'' +
                ", dressCenterUrl='" + dressCenterUrl + '\'' +
                ", goodsPackageUrl='" + goodsPackageUrl + '\'' +
                ", shellMallUrl='" + shellMallUrl + '\'' +
                ", wishListUrl='" + wishListUrl + '\'' +
                ", scrambleCrownUrl='" + scrambleCrownUrl + '\'' +
                ", tarotPicbookUrl='" + tarotPicbookUrl + '\'' +
                ", carnivalActivityUrl='" + carnivalActivityUrl + '\'' +
                ", advWarmPackUrl='" + advWarmPackUrl + '\'' +
                ", groupPurchaseUrl='" + groupPurchaseUrl + '\'' +
                ", petActivityUrl='" + petActivityUrl + '\'' +
                '}';
    }
}

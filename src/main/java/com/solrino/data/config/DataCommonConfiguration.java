/*
 * Holds one common configuration as a plain bean that implements BaseData: feature switches, tab
 * indexes, time gaps, a message pull interval, resource links and nested config objects, each read
 * through a getter and most set through a setter. Two string fields are kept in encrypted form and
 * decoded only when read: getCfg decrypts cfg with an RSA public key string taken from
 * EncryptConfigHolder, and getDecryptACD decrypts acd with a key the caller supplies through
 * CryptoUtil. Both return an empty string when decryption throws. A few methods derive answers
 * instead of returning a field: isVisitorModelOpen tests auditPattern against 1, and
 * isUserAliPlayer combines the player switch with a caller flag.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.base.utils.encrypt.CryptoUtil;

import app.crypto.RsaCipher;
import app.log.AppLogger;

import java.util.List;
import java.util.Map;

/**
 * The empty public constructor leaves every field at its declared initial value: false, 0 or null,
 * except the three fields that have explicit initializers.
 */
public class DataCommonConfiguration implements BaseData {
    /**
     * Used as the log tag when getCfg fails.
     */
    private static final String TAG = "DataCommonConfiguration";
    /**
     * Seeds messagePullTime, so a configuration that never calls setMessagePullTime reports 2;
     * this class fixes no unit for the value.
     */
    public static final int DEFAULT_PLAYBACK_MSG_PULL_TIME_SPAN = 2;// 默认回放消息拉取时间间隔

    /**
     * Only isVisitorModelOpen reads this beyond its getter; it treats exactly 1 as open and every
     * other value, including the default 0, as closed.
     */
    private int auditPattern;
    private boolean pangolinAdvSwitch;
    private int pangolinAdvRate;
    private String pangolinSlotId;
    private boolean showProtocolWindow;
    private int latestProtocolVersion;
    /**
     * Stored still encrypted; getCfg returns the decrypted text, while toString prints this stored
     * form unchanged.
     */
    private String cfg;
    /**
     * Stored still encrypted and has no setter in this class; getAcd returns it as stored, and
     * getDecryptACD returns the decrypted text.
     */
    private String acd;
    /**
     * Neither gap is checked against any range, and toString leaves both out.
     */
    private int canWithDrawGap;
    private int canReEditGap;
    /**
     * 后端配置推荐 tab 默认tab
     */
    private int recommendDefaultIndex;
    /**
     * 个人推荐trend index
     */
    private int personalRecommendIndex;
    /**
     * 控制瞌睡彩蛋资源的下载链接
     */
    private String newbieResourceUrl;
    /**
     * 控制瞌睡彩蛋资源的校验md5
     */
    private String newbieResourceMd5;

    private boolean novelTabSwitch;

    private boolean dramaTabIsShow;
    /**
     * 是否展示“看全集”tab
     */
    private boolean showGrassVideoTab = true;
    /**
     * 消息拉取时间间隔
     */
    private int messagePullTime = DEFAULT_PLAYBACK_MSG_PULL_TIME_SPAN;

    /**
     * 音乐直播是否支持使用阿里播放器
     **/
    private boolean aliPlayerSwitch;

    /**
     * Defaults to true; its setter is named setMp4ResourceSwitch, without the "is" prefix the
     * field carries.
     */
    private boolean isMp4ResourceSwitch=true;

    /**
     * * 控制是否使用 PictureLoaderView 进行加载.
     */
    private boolean pictureLoaderSwitch;
    /**
     * 控制礼物钱包收入入口
     **/
    private boolean prinoLiaShowSwitcher;
    /**
     * 撤回信件开关
     */
    private boolean letterWithDrawSwitch;


    /**
     * May be null; the getter returns the same list reference the setter stored, so changing that
     * list changes what this configuration reports.
     */
    private List<DataDnsSwitch> domainDnsSwitch;

    private String grassVideoUidStr;

    private boolean dnsReportSwitch;

    /**
     * The accessors sit above the field they use; Java lets methods refer to fields declared later
     * in the class.
     */
    public boolean isAshSwitch() {
        return ashSwitch;
    }

    public void setAshSwitch(boolean ashSwitch) {
        this.ashSwitch = ashSwitch;
    }

    private boolean ashSwitch;

    /**
     * 是否允许直播间小窗以及答题直播间的入场入口
     */
    private DataGuideLive popGuideConfig;


    /**
     * PK 排行榜是否展示
     */
    private boolean pkRankSwitch;

    /**
     * webp 开关
     */
    private boolean webpSwitch;

    /**
     * 推荐页是否开启准入运营商用户开关
     * true 表示推荐页不准入运营商用户
     */
    private boolean recommendGrayUserSwitch;

    /**
     * AI 聊天基础配置
     */
    private DataAiChatBaseConfig aiChatBaseConfig;

    /**
     * sse 协议 thinking 对应的 标题映射
     */
    private Map<String, DataSseThinkingTitle> sseThinkingTitleMap;

    /**
     * sse_thinking_summary_max_lines
     */
    private int sseThinkingSummaryMaxLines;

    /**
     * 控制游客模式
     */
    private boolean recommendVisitorSwitch;


    public boolean isVideoCanShowLottieGift() {
        return videoCanShowLottieGift;
    }

    public void setVideoCanShowLottieGift(boolean videoCanShowLottieGift) {
        this.videoCanShowLottieGift = videoCanShowLottieGift;
    }

    /**
     * 视频移动端 tab， 是否可以展示礼物
     */
    private boolean videoCanShowLottieGift;

    /**
     * dns 配置项
     */
    private Boolean enableDNS;
    private Boolean enableIMDNS;

    private DataLogSetup logSetupConfig;

    /**
     * Returns the stored map reference itself, which can be null.
     */
    public Map<String, DataSseThinkingTitle> getSseThinkingTitleMap() {
        return sseThinkingTitleMap;
    }

    public void setSseThinkingTitleMap(Map<String, DataSseThinkingTitle> sseThinkingTitleMap) {
        this.sseThinkingTitleMap = sseThinkingTitleMap;
    }

    public int getSseThinkingSummaryMaxLines() {
        return sseThinkingSummaryMaxLines;
    }

    public void setSseThinkingSummaryMaxLines(int sseThinkingSummaryMaxLines) {
        this.sseThinkingSummaryMaxLines = sseThinkingSummaryMaxLines;
    }

    public boolean isRecommendVisitorSwitch() {
        return recommendVisitorSwitch;
    }

    public void setRecommendVisitorSwitch(boolean recommendVisitorSwitch) {
        this.recommendVisitorSwitch = recommendVisitorSwitch;
    }

    public DataAiChatBaseConfig getAiChatBaseConfig() {
        return aiChatBaseConfig;
    }

    public void setAiChatBaseConfig(DataAiChatBaseConfig aiChatBaseConfig) {
        this.aiChatBaseConfig = aiChatBaseConfig;
    }

    public boolean isWebpSwitch() {
        return webpSwitch;
    }

    public void setWebpSwitch(boolean webpSwitch) {
        this.webpSwitch = webpSwitch;
    }

    /**
     * The getter's name ends in Show while the field and setter use Switch; all three refer to the
     * same value.
     */
    public boolean isPkRankShow() {
        return pkRankSwitch;
    }

    public void setPkRankSwitch(boolean pkRankSwitch) {
        this.pkRankSwitch = pkRankSwitch;
    }


    public DataGuideLive getPopGuideConfig() {
        return popGuideConfig;
    }

    public void setPopGuideConfig(DataGuideLive popGuideConfig) {
        this.popGuideConfig = popGuideConfig;
    }

    public String getNewbieResourceUrl() {
        return newbieResourceUrl;
    }

    public void setNewbieResourceUrl(String newbieResourceUrl) {
        this.newbieResourceUrl = newbieResourceUrl;
    }

    public String getNewbieResourceMd5() {
        return newbieResourceMd5;
    }

    public void setNewbieResourceMd5(String newbieResourceMd5) {
        this.newbieResourceMd5 = newbieResourceMd5;
    }

    public boolean isNovelTabSwitch() {
        return novelTabSwitch;
    }

    public void setNovelTabSwitch(boolean novelTabSwitch) {
        this.novelTabSwitch = novelTabSwitch;
    }

    public String getGrassVideoUidStr() {
        return grassVideoUidStr;
    }

    public void setGrassVideoUidStr(String grassVideoUidStr) {
        this.grassVideoUidStr = grassVideoUidStr;
    }

    public boolean isMp4ResourceSwitch() {
        return isMp4ResourceSwitch;
    }

    public void setMp4ResourceSwitch(boolean mp4ResourceSwitch) {
        isMp4ResourceSwitch = mp4ResourceSwitch;
    }

    public DataLogSetup getLogSetupConfig() {
        return logSetupConfig;
    }

    public void setLogSetupConfig(DataLogSetup logSetupConfig) {
        this.logSetupConfig = logSetupConfig;
    }

    public boolean isAliPlayerSwitch() {
        return aliPlayerSwitch;
    }

    public boolean isPictureLoaderSwitch() {
        return pictureLoaderSwitch;
    }

    public void setPictureLoaderSwitch(boolean pictureLoader) {
        this.pictureLoaderSwitch = pictureLoader;
    }

    public boolean isPrinoLiaShowSwitcher() {
        return prinoLiaShowSwitcher;
    }

    public void setPrinoLiaShowSwitcher(boolean prinoLiaShowSwitcher) {
        this.prinoLiaShowSwitcher = prinoLiaShowSwitcher;
    }

    public void setAliPlayerSwitch(boolean aliPlayerSwitch) {
        this.aliPlayerSwitch = aliPlayerSwitch;
    }

    public boolean isDnsReportSwitch() {
        return dnsReportSwitch;
    }

    public void setDnsReportSwitch(boolean dnsReportSwitch) {
        this.dnsReportSwitch = dnsReportSwitch;
    }

    public int getMessagePullTime() {
        return messagePullTime;
    }

    /**
     * Stores the value with no check, so zero or a negative interval is kept exactly as given.
     */
    public void setMessagePullTime(int messagePullTime) {
        this.messagePullTime = messagePullTime;
    }

    public boolean isDramaTabIsShow() {
        return dramaTabIsShow;
    }

    public void setDramaTabIsShow(boolean dramaTabIsShow) {
        this.dramaTabIsShow = dramaTabIsShow;
    }

    public boolean isShowGrassVideoTab() {
        return showGrassVideoTab;
    }

    public void setShowGrassVideoTab(boolean showGrassVideoTab) {
        this.showGrassVideoTab = showGrassVideoTab;
    }

    public String getAcd() {
        return acd;
    }

    /**
     * Passes the stored acd and the caller's key to CryptoUtil.decrypt. Any exception is printed
     * and turned into an empty string, so an empty result can mean either a failure or an empty
     * plaintext. Nothing is cached, so each call decrypts again.
     */
    public String getDecryptACD(String key) {
        try {
            return CryptoUtil.decrypt(acd, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public int getRecommendDefaultIndex() {
        return recommendDefaultIndex;
    }

    public void setRecommendDefaultIndex(int recommendDefaultIndex) {
        this.recommendDefaultIndex = recommendDefaultIndex;
    }

    public int getPersonalRecommendIndex() {
        return personalRecommendIndex;
    }

    public void setPersonalRecommendIndex(int personalRecommendIndex) {
        this.personalRecommendIndex = personalRecommendIndex;
    }

    public int getAuditPattern() {
        return auditPattern;
    }

    public void setAuditPattern(int auditPattern) {
        this.auditPattern = auditPattern;
    }

    public boolean isPangolinAdvSwitch() {
        return pangolinAdvSwitch;
    }

    public void setPangolinAdvSwitch(boolean pangolinAdvSwitch) {
        this.pangolinAdvSwitch = pangolinAdvSwitch;
    }

    public int getPangolinAdvRate() {
        return pangolinAdvRate;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setPangolinAdvRate(int pangolinAdvRate) {
        this.pangolinAdvRate = pangolinAdvRate;
    }

    public String getPangolinSlotId() {
        return pangolinSlotId;
    }

    public void setPangolinSlotId(String pangolinSlotId) {
        this.pangolinSlotId = pangolinSlotId;
    }

    /**
     * True only when auditPattern is exactly 1; 0 or 2, for example, give false. The separate
     * recommendVisitorSwitch field is not consulted here.
     */
    public boolean isVisitorModelOpen() {
        return auditPattern == 1;
    }

    /**
     * Both inputs must be true: a switch of true with a caller flag of false gives false, and a
     * switch of false gives false whatever the flag.
     */
    public boolean isUserAliPlayer(boolean moOnlyWhiteListSwitch) {
        return aliPlayerSwitch && moOnlyWhiteListSwitch;
    }

    public DataCommonConfiguration() {
    }

    public boolean isShowProtocolWindow() {
        return showProtocolWindow;
    }

    public void setShowProtocolWindow(boolean showProtocolWindow) {
        this.showProtocolWindow = showProtocolWindow;
    }

    public int getLatestProtocolVersion() {
        return latestProtocolVersion;
    }

    public void setLatestProtocolVersion(int latestProtocolVersion) {
        this.latestProtocolVersion = latestProtocolVersion;
    }

    /**
     * Looks up the decrypt key from EncryptConfigHolder on each call, then decrypts the stored cfg
     * with RsaCipher.decryptByPublicKeyString. An exception from either step is logged through
     * AppLogger with its message and the method falls through to return an empty string. Nothing
     * is cached, so every call repeats both the key lookup and the decryption.
     */
    public String getCfg() {
        try {
            String k = EncryptConfigHolder.getEncryptConfig().getDecryptKey();
            return RsaCipher.decryptByPublicKeyString(cfg, k);
        } catch (Exception e) {
            AppLogger.common(TAG, "getCfg error = " + e.getMessage());
        }
        return "";
    }

    public void setCfg(String cfg) {
        this.cfg = cfg;
    }

    public List<DataDnsSwitch> getDomainDnsSwitch() {
        return domainDnsSwitch;
    }

    public void setDomainDnsSwitch(List<DataDnsSwitch> domainDnsSwitch) {
        this.domainDnsSwitch = domainDnsSwitch;
    }

    public int getCanWithDrawGap() {
        return canWithDrawGap;
    }

    public void setCanWithDrawGap(int canWithDrawGap) {
        this.canWithDrawGap = canWithDrawGap;
    }

    public int getCanReEditGap() {
        return canReEditGap;
    }

    public void setCanReEditGap(int canReEditGap) {
        this.canReEditGap = canReEditGap;
    }

    public boolean isLetterWithDrawSwitch() {
        return letterWithDrawSwitch;
    }

    public void setLetterWithDrawSwitch(boolean letterWithDrawSwitch) {
        this.letterWithDrawSwitch = letterWithDrawSwitch;
    }

    /**
     * Returns the same field as isVideoCanShowLottieGift, so the two methods always agree.
     */
    public boolean isPhoneLandVideoCanShowGift() {
        return videoCanShowLottieGift;
    }

    public Boolean isEnableDNS() {
        return enableDNS;
    }

    public Boolean isEnableIMDNS() {
        return enableIMDNS;
    }

    /**
     * Lists most fields but leaves out acd, canWithDrawGap, canReEditGap, popGuideConfig,
     * logSetupConfig and imageSearchConfig. Nested objects appear through their own toString, and
     * a null field prints as "null".
     */
    @Override
    public String toString() {
        return "DataCommonConfiguration{" +
                "novelTabSwitch=" + novelTabSwitch +
                ", cfg='" + cfg + '\'' +
                ", auditPattern=" + auditPattern +
                ", pangolinAdvSwitch=" + pangolinAdvSwitch +
                ", pangolinAdvRate=" + pangolinAdvRate +
                ", pangolinSlotId='" + pangolinSlotId + '\'' +
                ", recommendDefaultIndex=" + recommendDefaultIndex +
                ", personalRecommendIndex=" + personalRecommendIndex +
                ", newbieResourceUrl='" + newbieResourceUrl + '\'' +
                ", newbieResourceMd5='" + newbieResourceMd5 + '\'' +
                ", showProtocolWindow=" + showProtocolWindow +
                ", latestProtocolVersion=" + latestProtocolVersion +
                ", dramaTabIsShow=" + dramaTabIsShow +
                ", showGrassVideoTab=" + showGrassVideoTab +
                ", domainDnsSwitch=" + domainDnsSwitch +
                ", messagePullTime=" + messagePullTime +
                ", aliPlayerSwitch=" + aliPlayerSwitch +
                ", pictureLoaderSwitch=" + pictureLoaderSwitch +
                ", prinoLiaShowSwitcher=" + prinoLiaShowSwitcher +
                ", letterWithDrawSwitch=" + letterWithDrawSwitch +
                ", enableDNS=" + enableDNS +
                ", enableIMDNS=" + enableIMDNS +
                ", grassVideoUidStr='" + grassVideoUidStr + '\'' +
                ", dnsReportSwitch=" + dnsReportSwitch +
                ", ashSwitch=" + ashSwitch +
                ", isMp4ResourceSwitch=" + isMp4ResourceSwitch +
                ", videoCanShowLottieGift=" + videoCanShowLottieGift +
                ", pkRankSwitch=" + pkRankSwitch +
                ", webpSwitch=" + webpSwitch +
                ", recommendGrayUserSwitch=" + recommendGrayUserSwitch +
                ", aiChatBaseConfig=" + aiChatBaseConfig +
                ", sseThinkingTitleMap=" + sseThinkingTitleMap +
                ", sseThinkingSummaryMaxLines=" + sseThinkingSummaryMaxLines +
                ", recommendVisitorSwitch=" + recommendVisitorSwitch +
                '}';
    }

    public boolean isRecommendGrayUserSwitch() {
        return recommendGrayUserSwitch;
    }

    public void setRecommendGrayUserSwitch(boolean recommendGrayUserSwitch) {
        this.recommendGrayUserSwitch = recommendGrayUserSwitch;
    }

    /**
     * Has only a getter in this class, so it stays null unless it is set by other means.
     */
    private ImageSearchConfig imageSearchConfig;

    public ImageSearchConfig getImageSearchConfig() {
        return imageSearchConfig;
    }
}

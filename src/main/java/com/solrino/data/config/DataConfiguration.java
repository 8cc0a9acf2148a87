/*
 * Holds the app's start-up configuration as a flat bean of switches, limits, texts and nested
 * config objects, nearly all exposed through a plain getter and setter pair. Some int-coded
 * switches (shieldSwitch, chatSupportAudio, autoBuySwitch, liveExitImEnable) get boolean helpers
 * that treat only the value 1 as on, and isShowCtidSetup returns false when its nested config is
 * absent. Three fields hold ciphertext. sus and suss are decrypted on every read with RsaCipher
 * and the key from EncryptConfigHolder, while acd is decrypted by getDecryptACD with a key the
 * caller passes to CryptoUtil; each of these paths catches failures and returns an empty string.
 * Several fields start from non-zero defaults, either the DEFAULT_ constants or switches preset to
 * true, and keep them until a setter overwrites them.
 */
package com.solrino.data.config;

import app.crypto.RsaCipher;
import app.log.AppLogger;
import com.solrino.base.network.BaseData;
import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.data.boyfriend.DataVirtualBoyfriendWidget;
import com.solrino.data.guard.DataFansGroupLevelRange;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.data.live.bubble.DataDynamicBubbleInfoConfig;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.teenager.DataYouthModeCopywriting;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: app初始配置信息
 */
public class DataConfiguration implements BaseData {
    /**
     * Log tag passed to AppLogger.common when decrypting sus or suss fails, so those failures
     * share one label in the log.
     */
    private static final String TAG = "DataConfiguration";
    private static final long serialVersionUID = -6789132879209699868L;

    /**
     * Values expected in roomIconType. Nothing in this class checks that the field holds one of
     * them, so callers that compare against these constants must also handle any other int.
     */
    public static final int ROOM_ICON_TYPE_VIP = 1;
    public static final int ROOM_ICON_TYPE_RED_PACKET = 2;
    /**
     * Values expected in curfewType. The class stores whatever int it is given, and a curfewType
     * that was never set reads 0, which equals CURFEW_TYPE_BREAKABLE.
     */
    public static final int  CURFEW_TYPE_BREAKABLE = 0;
    public static final int  CURFEW_TYPE_UNBREAKABLE = 1;

    /**
     * Written as 2 * 60, which is 120. It is the starting value of canWithDrawGap, so an instance
     * whose setter is never called reports 120 rather than 0.
     */
    public static final int DEFAULT_MSG_WITHDRAW_LIMIT = 2 * 60;
    /**
     * Also 120. It is the starting value of canReEditGap and has the same effect: an untouched
     * instance reports 120.
     */
    public static final int DEFAULT_MSG_REEDIT_LIMIT = 2 * 60;
    /**
     * These are the starting values of highLevel (70), commentLevel (2) and
     * bannerOfJoinFansGroupStayDuration (30). Without them these int fields would read 0 until a
     * setter runs.
     */
    public static final int DEFAULT_HIGH_LEVEL = 70;
    public static final int DEFAULT_COMMENT_LEVEL = 2;
    public static final int DEFAULT_BANNER_JOIN_FANS_STAY_LIMIT = 30;

    //最近版本号
    private String latestVersion;

    /**
     * title, hide, picturePath, description and downloadUrl are plain strings with no initializer,
     * so they read null until set. Together with latestVersion they open the toString output.
     */
    private String title;

    private String hide;

    private String picturePath;

    /**
     * The explicit false matches the Java default, so an instance left unset and one set to false
     * read the same.
     */
    private boolean hasChargeActivity = false;

    private String description;

    private String downloadUrl;

    //引擎更新开关
    private String engineUpdateSwitch;

    //“进场特效”开关
    private int enterRoomSELevel;

    //使用规定最近版本号
    private int latestProtocolVersion;

    private boolean showProtocolWindow;

    private boolean showEntertainment;
    
    private boolean piaScriptSwitcher;

    private boolean experienceEntranceSwitch;

    private boolean radioDramaShowExchangeButton;//是否显示广播剧兑换按钮

    /**
     * This field is public, unlike the others, so it can be read or written directly as well as
     * through isShowRadioDramaBuyCount and setShowRadioDramaBuyCount.
     */
    public boolean showRadioDramaBuyCount; // 是否显示广播剧购买数

    private int videoRoomFuncType;

    private boolean showPkHistoryRankEntry;

    private boolean showPkInRankCenter;

    private long liveTabRemainTime;

    private boolean ugcForceUpgradeSwitch;

    private boolean novelRanklistSwitch;

    private boolean novelPriorityAudit;

    /**
     * getPicCommentBizTypes returns this list reference itself, so a caller that adds or removes
     * entries changes this configuration too. The field is null until it is set.
     */
    private List<Integer> picCommentBizTypes;

    private ImgInfo commentWaterMarkPic;

    /**
     * 是否开启推送
     */
    private boolean pushSwitch = true;

    private boolean weixinShareSwitch;

    /**
     * 是否注册过
     */
    private boolean hasRegistered = false;

    /**
     * 评论敏感词功能
     */
    private int shieldSwitch;

    private int exchangeRate;

    /**
     * Held as an int, unlike the boolean switches. No helper here turns it into on or off, so each
     * caller decides which values mean the display is prohibited.
     */
    private int prohibitedDanmuDisplaySwitch;//禁止弹幕展示

    /**
     * Stored and returned exactly as given. No method in this class adds the offset to a
     * timestamp; that is left to callers.
     */
    private long startTimeStampOffset;//修正时间：用于本地时间戳，偏离服务端不准问题

    /**
     * Read raw by getAutoBuySwitch or as a boolean by isAutoBuySwitch, which treats only 1 as on.
     */
    private int autoBuySwitch;

    /**
     * Starts at DEFAULT_MSG_WITHDRAW_LIMIT (120). setCanWithDrawGap overwrites it with any int,
     * including 0 or a negative value, without any check.
     */
    private int canWithDrawGap = DEFAULT_MSG_WITHDRAW_LIMIT;

    /**
     * Starts at DEFAULT_MSG_REEDIT_LIMIT (120). Like the withdraw gap, setCanReEditGap replaces it
     * with any int without checks.
     */
    private int canReEditGap = DEFAULT_MSG_REEDIT_LIMIT;

    private boolean forceUploadSwitch;


    /**
     * Starts true, so MP4 use reads as on until setMp4ResourceSwitch(false) is called. Because the
     * field name begins with "is", the accessors are isMp4ResourceSwitch and setMp4ResourceSwitch,
     * and the setter assigns it without this.
     */
    private boolean isMp4ResourceSwitch = true;

    /**
     * 发布开关
     */
    private boolean uploadSwitch;

    /**
     * 是否开启审核模式
     */
    private boolean open_audit_mode;

    private long antiAddictionTime;

    /**
     * 大主页面悼念
     */
    private boolean open_home_page_mourn;

    private String phoneAuthDesc;

    private String curfewTitle;

    private String curfewDesc;

    /**
     * curfewStartTime and curfewEndTime are raw longs. Nothing here checks that the start comes
     * before the end or gives them a unit.
     */
    private long curfewStartTime;

    private long curfewEndTime;

    private int curfewType;

    private String updateUserInfoDesc;

    private GiftAnimCombineInfo giftAnimCombineInfo;

    private List<DataDynamicBubbleInfoConfig> dynamicBubbleInfo;

    private List<DataCategoryItem> roomTagList;

    private DataGuideLoginConfig guideLoginConfig;

    /**
     * 视频照片最大时间
     */
    private long uploadVideoDurationLimit;

    private List<String> internalDomain;

    private long dramaMinDuration;

    private int dramaPlayListLimit;

    /**
     * Ciphertext kept as received. getAcd returns it unchanged, and getDecryptACD decrypts it with
     * the key its caller passes in. This class defines no setter for it.
     */
    private String acd;
    /**
     * sus and suss hold ciphertext, and their getters decrypt on every call and never return the
     * stored text. So setSus(x) followed by getSus() yields the plaintext of x, or an empty
     * string, never x itself.
     */
    private String sus;
    private String suss;

    /**
     * 用户在直播间是否允许发送语音消息 1允许， 其它不允许
     */
    private int chatSupportAudio;

    /**
     * This field has a getter, getBigGiftSwitcher, at the end of the class but no setter here.
     */
    private DataBigGiftSwitcher bigGiftSwitcher;

    private DataBigGiftSwitcher fairyPetEffectSwitcher;

    private String audioPath;

    /**
     * 首页默认tab
     */
    private int attentionDefaultIndexFlag;

    /**
     * The field name carries the "is" prefix. Its accessors are isRecommendDefaultIndex and
     * setRecommendDefaultIndex, and the setter assigns it without this because the parameter is
     * named recommendDefaultIndex.
     */
    private boolean isRecommendDefaultIndex;

    /**
     * Expected to match ROOM_ICON_TYPE_VIP (1) or ROOM_ICON_TYPE_RED_PACKET (2). An unset field
     * reads 0, which matches neither constant.
     */
    private int roomIconType;

    private String roomIconUrl;

    //是否使用MP4资源
    public boolean isMp4ResourceSwitch() {
        return isMp4ResourceSwitch;
    }

    public void setMp4ResourceSwitch(boolean mp4ResourceSwitch) {
        isMp4ResourceSwitch = mp4ResourceSwitch;
    }

    //录音上传时长限制
    private long uploadAudioDurationLimit;

    //录音上传大小限制
    private long uploadAudioSizeLimit;

    private int imDefaultHeartbeat;

    private int imAnchorLivingHeartbeat;

    private int bannerTimeInterval;

    private int checkExpireMemberTime;

    /**
     * 限制发表章节最大数量
     */
    private int chapterPublishMaxNum;

    private boolean weChatRenewalSwitch;

    private boolean questionSwitch = true;

    /**
     * May be null. isShowCtidSetup handles that case by returning false, but getCtidSetupConfig
     * returns the null as it is.
     */
    private DataCtidSetupConfigBean ctidSetupConfig;

    private boolean dnsReportSwitch;

    private List<DataDnsSwitch> domainDnsSwitch;

    private int dynamicBindGoodsNum;

    private int dynamicBindPoiNum;

    /**
     * A boxed Boolean, so it is null when never set. isEnableDNS returns that null, and a caller
     * that uses the result directly in an if or assigns it to a boolean gets a
     * NullPointerException from unboxing.
     */
    private Boolean enableDNS;

    /**
     * Declared as ArrayList rather than List, so its getter and setter also use ArrayList and
     * callers cannot pass another List type.
     */
    private ArrayList<DataFansGroupLevelRange> fansGroupLevelStyleList;

    private DataFansGroupNotice fansGroupNotice;

    private DataFollowBubbleConfig followBubbleConfig;

    private int groupRecommendNum;

    private int groupTopNum;

    private int highEndEffectSwitcher;

    private boolean isShowAudioNew;

    private boolean isShowChatNew;

    private boolean isShowImgTxtNew;

    private boolean laxinSwitcher;

    private int liveExitImEnable;

    private int liveExitImTime;

    private int lowEndEffectSwitcher;

    private boolean myCareRoomModelSwitch;

    private boolean scanLoginSwitcher;

    private int superStarSignSwitch;

    private float talkerAudioCutMiniDb;

    private boolean updPwdTipSwitcher;

    private boolean uploadVideoCover;

    private List<DataYouthModeCopywriting> youthModeCopyWritingList;

    private int youthModeStatus;

    private int youthPopoutDays;

    /**
     * Starts at DEFAULT_HIGH_LEVEL (70). It is replaced only through setHighLevel, with no range
     * check.
     */
    private int highLevel = DEFAULT_HIGH_LEVEL;

    private int commentLevel = DEFAULT_COMMENT_LEVEL;

    private boolean updateUserInfoSwitch = false;

    private boolean novelWriteSwitch = false;

    /**
     * kilaNovelGuide, youthModeSwitch and showGrassVideoTab start true, like questionSwitch and
     * pushSwitch, so they read as on until something sets them false. The two switches just above
     * start false, which matches the Java default.
     */
    private boolean kilaNovelGuide = true;

    private boolean indexSupportChoiceList = false;

    private boolean youthModeSwitch = true;

    /**
     * Starts true, so this tab reads as shown unless setShowGrassVideoTab(false) is called.
     */
    private boolean showGrassVideoTab = true;

    public boolean isQuestionSwitch() {
        return questionSwitch;
    }

    public void setQuestionSwitch(boolean questionSwitch) {
        this.questionSwitch = questionSwitch;
    }

    public boolean isPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(boolean pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public boolean isHasChargeActivity() {
        return hasChargeActivity;
    }

    public void setHasChargeActivity(boolean hasChargeActivity) {
        this.hasChargeActivity = hasChargeActivity;
    }

    /**
     * 版本更新等
     */
    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getEngineUpdateSwitch() {
        return engineUpdateSwitch;
    }

    public void setEngineUpdateSwitch(String engineUpdateSwitch) {
        this.engineUpdateSwitch = engineUpdateSwitch;
    }

    public int getEnterRoomSELevel() {
        return enterRoomSELevel;
    }

    public void setEnterRoomSELevel(int enterRoomSELevel) {
        this.enterRoomSELevel = enterRoomSELevel;
    }

    public int getLatestProtocolVersion() {
        return latestProtocolVersion;
    }

    public void setLatestProtocolVersion(int latestProtocolVersion) {
        this.latestProtocolVersion = latestProtocolVersion;
    }

    public boolean isPiaScriptSwitcher() {
        return piaScriptSwitcher;
    }

    public void setPiaScriptSwitcher(boolean piaScriptSwitcher) {
        this.piaScriptSwitcher = piaScriptSwitcher;
    }

    public String getSus() {
        // Decrypts on each call, with no caching. RsaCipher.decryptByPublicKeyString receives the
        // stored ciphertext and the key from EncryptConfigHolder. Any exception thrown while
        // fetching the key or decrypting, including a NullPointerException, is caught below.
        try {
            return RsaCipher.decryptByPublicKeyString(sus,
                    EncryptConfigHolder.getEncryptConfig().getDecryptKey());
        } catch (Exception exception) {
            // Only the exception message is logged, not the stack trace. Control then falls
            // through to the empty-string return.
            AppLogger.common(TAG, "getSus error = " + exception.getMessage());
        }
        // An empty result means either that decryption failed or that the plaintext was empty.
        // Callers cannot tell these apart from the return value alone.
        return "";
    }

    /**
     * Stores the given ciphertext as is; no encryption happens here. The value is decrypted only
     * when getSus runs.
     */
    public void setSus(String sus) {
        this.sus = sus;
    }

    /**
     * Returns the stored ciphertext without decrypting it, unlike getSus and getSuss. Use
     * getDecryptACD to get the plaintext.
     */
    public String getAcd() {
        return acd;
    }

    /**
     * Follows the same flow as getSus, applied to suss: it decrypts with the configured key on
     * every call, logs failures under "getSuss error" and then returns an empty string.
     */
    public String getSuss() {
        try {
            return RsaCipher.decryptByPublicKeyString(suss,
                    EncryptConfigHolder.getEncryptConfig().getDecryptKey());
        } catch (Exception exception) {
            AppLogger.common(TAG, "getSuss error = " + exception.getMessage());
        }
        return "";
    }

    public void setSuss(String suss) {
        this.suss = suss;
    }

    /**
     * Uses CryptoUtil with the caller's key, not the configured key the RSA getters use. If
     * CryptoUtil throws, the stack trace goes to standard error instead of AppLogger, and the
     * caller gets an empty string rather than an exception.
     */
    public String getDecryptACD(String key) {
        try {
            return CryptoUtil.decrypt(acd, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // the key argument is not used; suss is decrypted with the configured key
    public String getDecryptAccountID(String key) {
        // Performs exactly the same decryption as getSuss, so for the same object state both
        // methods return the same string. Its failure log also uses the getSuss error label.
        try {
            return RsaCipher.decryptByPublicKeyString(suss,
                    EncryptConfigHolder.getEncryptConfig().getDecryptKey());
        } catch (Exception exception) {
            AppLogger.common(TAG, "getSuss error = " + exception.getMessage());
        }
        return "";
    }

    /**
     * Returns the stored list reference, so changes made by the caller show up in this
     * configuration. The result is null until it is set.
     */
    public List<DataCategoryItem> getRoomTagList() {
        return roomTagList;
    }

    public void setRoomTagList(List<DataCategoryItem> roomTagList) {
        this.roomTagList = roomTagList;
    }

    public DataGuideLoginConfig getGuideLoginConfig() {
        return guideLoginConfig;
    }

    public void setGuideLoginConfig(DataGuideLoginConfig guideLoginConfig) {
        this.guideLoginConfig = guideLoginConfig;
    }

    public void setWeixinShareSwitch(boolean weixinShareSwitch) {
        this.weixinShareSwitch = weixinShareSwitch;
    }

    public boolean isWeixinShareSwitch() {
        return weixinShareSwitch;
    }

    public void setHasRegistered(boolean hasRegistered) {
        this.hasRegistered = hasRegistered;
    }

    public boolean isHasRegistered() {
        return hasRegistered;
    }

    /**
     * Stores any int. Only isShieldSwitchOpen interprets the value, and it does so with a 1-only
     * rule.
     */
    public void setShieldSwitch(int switcher) {
        this.shieldSwitch = switcher;
    }

    public int getShieldSwitch() {
        return shieldSwitch;
    }

    /**
     * Only the exact value 1 counts as open. 1 gives true, while 0 (also the unset value), 2 and
     * -1 all give false.
     */
    public boolean isShieldSwitchOpen() {
        return shieldSwitch == 1;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public boolean isForceUploadSwitch() {
        return forceUploadSwitch;
    }

    public void setForceUploadSwitch(boolean forceUploadSwitch) {
        this.forceUploadSwitch = forceUploadSwitch;
    }

    public boolean isUploadSwitch() {
        return uploadSwitch;
    }

    public void setUploadSwitch(boolean uploadSwitch) {
        this.uploadSwitch = uploadSwitch;
    }

    /**
     * The accessor names keep the field's underscore, so they are isOpen_audit_mode and
     * setOpen_audit_mode rather than camel case.
     */
    public boolean isOpen_audit_mode() {
        return open_audit_mode;
    }

    public void setOpen_audit_mode(boolean open_audit_mode) {
        this.open_audit_mode = open_audit_mode;
    }


    public long getAntiAddictionTime() {
        return antiAddictionTime;
    }

    public void setAntiAddictionTime(long antiAddictionTime) {
        this.antiAddictionTime = antiAddictionTime;
    }

    public boolean isOpen_home_page_mourn() {
        return open_home_page_mourn;
    }

    public void setOpen_home_page_mourn(boolean open_home_page_mourn) {
        this.open_home_page_mourn = open_home_page_mourn;
    }

    /**
     * Returns 70 from DEFAULT_HIGH_LEVEL until setHighLevel is called.
     */
    public int getHighLevel() {
        return highLevel;
    }

    public void setHighLevel(int highLevel) {
        this.highLevel = highLevel;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public boolean isUpdateUserInfoSwitch() {
        return updateUserInfoSwitch;
    }

    public void setUpdateUserInfoSwitch(boolean updateUserInfoSwitch) {
        this.updateUserInfoSwitch = updateUserInfoSwitch;
    }

    public String getUpdateUserInfoDesc() {
        return updateUserInfoDesc;
    }

    public void setUpdateUserInfoDesc(String updateUserInfoDesc) {
        this.updateUserInfoDesc = updateUserInfoDesc;
    }

    public GiftAnimCombineInfo getGiftAnimCombineInfo() {
        return giftAnimCombineInfo;
    }

    public void setGiftAnimCombineInfo(GiftAnimCombineInfo giftAnimCombineInfo) {
        this.giftAnimCombineInfo = giftAnimCombineInfo;
    }

    public List<DataDynamicBubbleInfoConfig> getDynamicBubbleInfo() {
        return dynamicBubbleInfo;
    }

    public void setDynamicBubbleInfo(List<DataDynamicBubbleInfoConfig> dynamicBubbleInfo) {
        this.dynamicBubbleInfo = dynamicBubbleInfo;
    }

    public long getUploadVideoDurationLimit() {
        return uploadVideoDurationLimit;
    }

    public void setUploadVideoDurationLimit(long uploadVideoDurationLimit) {
        this.uploadVideoDurationLimit = uploadVideoDurationLimit;
    }

    public boolean isUploadVideoCover() {
        return uploadVideoCover;
    }

    public void setUploadVideoCover(boolean uploadVideoCover) {
        this.uploadVideoCover = uploadVideoCover;
    }

    public List<String> getInternalDomain() {
        return internalDomain;
    }

    public void setInternalDomain(List<String> internalDomain) {
        this.internalDomain = internalDomain;
    }

    public long getDramaMinDuration() {
        return dramaMinDuration;
    }

    public void setDramaMinDuration(long dramaMinDuration) {
        this.dramaMinDuration = dramaMinDuration;
    }

    public int getDramaPlayListLimit() {
        return dramaPlayListLimit;
    }

    public void setDramaPlayListLimit(int dramaPlayListLimit) {
        this.dramaPlayListLimit = dramaPlayListLimit;
    }

    public int getChatSupportAudio() {
        return chatSupportAudio;
    }

    /**
     * Applies the same 1-only rule to chatSupportAudio. For example, an unset field (0) returns
     * false. getChatSupportAudio still exposes the raw int.
     */
    public boolean isAudioSupport() {
        return chatSupportAudio == 1;
    }

    public void setChatSupportAudio(int chatSupportAudio) {
        this.chatSupportAudio = chatSupportAudio;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public long getUploadAudioDurationLimit() {
        return uploadAudioDurationLimit;
    }

    public void setUploadAudioDurationLimit(long uploadAudioDurationLimit) {
        this.uploadAudioDurationLimit = uploadAudioDurationLimit;
    }

    public long getUploadAudioSizeLimit() {
        return uploadAudioSizeLimit;
    }

    public void setUploadAudioSizeLimit(long uploadAudioSizeLimit) {
        this.uploadAudioSizeLimit = uploadAudioSizeLimit;
    }

    public int getImDefaultHeartbeat() {
        return imDefaultHeartbeat;
    }

    public void setImDefaultHeartbeat(int imDefaultHeartbeat) {
        this.imDefaultHeartbeat = imDefaultHeartbeat;
    }

    public int getAutoBuySwitch() {
        return autoBuySwitch;
    }

    public void setAutoBuySwitch(int autoBuySwitch) {
        this.autoBuySwitch = autoBuySwitch;
    }

    /**
     * A boolean view of the int switch: 1 gives true, and anything else, including the unset 0,
     * gives false. getAutoBuySwitch exposes the raw value for callers that need other codes.
     */
    public boolean isAutoBuySwitch() {
        return autoBuySwitch == 1;
    }

    public long getLiveTabRemainTime() {
        return liveTabRemainTime;
    }

    public void setLiveTabRemainTime(long liveTabRemainTime) {
        this.liveTabRemainTime = liveTabRemainTime;
    }

    public int getLiveExitImEnable() {
        return liveExitImEnable;
    }

    public void setLiveExitImEnable(int liveExitImEnable) {
        this.liveExitImEnable = liveExitImEnable;
    }

    /**
     * Reads liveExitImEnable with the 1-only rule. It does not consult liveExitImTime, which is a
     * separate int with its own accessors.
     */
    public boolean isLiveQuitIm() {
        return liveExitImEnable == 1;
    }

    public int getLiveExitImTime() {
        return liveExitImTime;
    }

    public void setLiveExitImTime(int liveExitImTime) {
        this.liveExitImTime = liveExitImTime;
    }

    /**
     * Returns 120 from DEFAULT_MSG_WITHDRAW_LIMIT unless setCanWithDrawGap has replaced it.
     */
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

    public boolean isNovelWriteSwitch() {
        return novelWriteSwitch;
    }

    public void setNovelWriteSwitch(boolean novelWriteSwitch) {
        this.novelWriteSwitch = novelWriteSwitch;
    }

    public int getImAnchorLivingHeartbeat() {
        return imAnchorLivingHeartbeat;
    }

    public void setImAnchorLivingHeartbeat(int imAnchorLivingHeartbeat) {
        this.imAnchorLivingHeartbeat = imAnchorLivingHeartbeat;
    }

    public boolean isKilaNovelGuide() {
        return kilaNovelGuide;
    }

    public void setKilaNovelGuide(boolean kilaNovelGuide) {
        this.kilaNovelGuide = kilaNovelGuide;
    }

    public boolean isIndexSupportChoiceList() {
        return indexSupportChoiceList;
    }

    public void setIndexSupportChoiceList(boolean indexSupportChoiceList) {
        this.indexSupportChoiceList = indexSupportChoiceList;
    }

    public boolean isYouthModeSwitch() {
        return youthModeSwitch;
    }

    public void setYouthModeSwitch(boolean youthModeSwitch) {
        this.youthModeSwitch = youthModeSwitch;
    }

    public int getYouthModeStatus() {
        return youthModeStatus;
    }

    public void setYouthModeStatus(int youthModeStatus) {
        this.youthModeStatus = youthModeStatus;
    }

    public int getYouthPopoutDays() {
        return youthPopoutDays;
    }

    public void setYouthPopoutDays(int youthPopoutDays) {
        this.youthPopoutDays = youthPopoutDays;
    }

    public List<DataYouthModeCopywriting> getYouthModeCopyWritingList() {
        return youthModeCopyWritingList;
    }

    public void setYouthModeCopyWritingList(List<DataYouthModeCopywriting> youthModeCopyWritingList) {
        this.youthModeCopyWritingList = youthModeCopyWritingList;
    }

    public long getCurfewStartTime() {
        return curfewStartTime;
    }

    public void setCurfewStartTime(long curfewStartTime) {
        this.curfewStartTime = curfewStartTime;
    }

    public long getCurfewEndTime() {
        return curfewEndTime;
    }

    public void setCurfewEndTime(long curfewEndTime) {
        this.curfewEndTime = curfewEndTime;
    }

    public String getCurfewDesc() {
        return curfewDesc;
    }

    public void setCurfewDesc(String curfewDesc) {
        this.curfewDesc = curfewDesc;
    }

    public String getCurfewTitle() {
        return curfewTitle;
    }

    public void setCurfewTitle(String curfewTitle) {
        this.curfewTitle = curfewTitle;
    }

    /**
     * Returns the raw int. Without a setter call it is 0, which is the CURFEW_TYPE_BREAKABLE
     * value.
     */
    public int getCurfewType() {
        return curfewType;
    }

    public void setCurfewType(int curfewType) {
        this.curfewType = curfewType;
    }

    public boolean isScanLoginSwitcher() {
        return scanLoginSwitcher;
    }

    public void setScanLoginSwitcher(boolean scanLoginSwitcher) {
        this.scanLoginSwitcher = scanLoginSwitcher;
    }

    public boolean isLaxinSwitcher() {
        return laxinSwitcher;
    }

    public void setLaxinSwitcher(boolean laxinSwitcher) {
        this.laxinSwitcher = laxinSwitcher;
    }

    public int getBannerTimeInterval() {
        return bannerTimeInterval;
    }

    public void setBannerTimeInterval(int bannerTimeInterval) {
        this.bannerTimeInterval = bannerTimeInterval;
    }

    public int getCheckExpireMemberTime() {
        return checkExpireMemberTime;
    }

    public void setCheckExpireMemberTime(int checkExpireMemberTime) {
        this.checkExpireMemberTime = checkExpireMemberTime;
    }

    public int getAttentionDefaultIndexFlag() {
        return attentionDefaultIndexFlag;
    }

    public void setAttentionDefaultIndexFlag(int attentionDefaultIndexFlag) {
        this.attentionDefaultIndexFlag = attentionDefaultIndexFlag;
    }

    /**
     * Returns the is-prefixed field directly. It is false until setRecommendDefaultIndex(true) is
     * called.
     */
    public boolean isRecommendDefaultIndex() {
        return isRecommendDefaultIndex;
    }

    public void setRecommendDefaultIndex(boolean recommendDefaultIndex) {
        isRecommendDefaultIndex = recommendDefaultIndex;
    }

    public int getRoomIconType() {
        return roomIconType;
    }

    public void setRoomIconType(int roomIconType) {
        this.roomIconType = roomIconType;
    }

    public String getRoomIconUrl() {
        return roomIconUrl;
    }

    public void setRoomIconUrl(String roomIconUrl) {
        this.roomIconUrl = roomIconUrl;
    }

    public int getChapterPublishMaxNum() {
        return chapterPublishMaxNum;
    }

    public void setChapterPublishMaxNum(int chapterPublishMaxNum) {
        this.chapterPublishMaxNum = chapterPublishMaxNum;
    }

    /**
     * Returned as stored. The caller is responsible for applying the offset to a local timestamp.
     */
    public long getStartTimeStampOffset() {
        return startTimeStampOffset;
    }

    public void setStartTimeStampOffset(long startTimeStampOffset) {
        this.startTimeStampOffset = startTimeStampOffset;
    }

    public boolean isWeChatRenewalSwitch() {
        return weChatRenewalSwitch;
    }

    public void setWeChatRenewalSwitch(boolean weChatRenewalSwitch) {
        this.weChatRenewalSwitch = weChatRenewalSwitch;
    }

    public boolean isUgcForceUpgradeSwitch() {
        return ugcForceUpgradeSwitch;
    }

    public void setUgcForceUpgradeSwitch(boolean ugcForceUpgradeSwitch) {
        this.ugcForceUpgradeSwitch = ugcForceUpgradeSwitch;
    }

    public boolean isShowProtocolWindow() {
        return showProtocolWindow;
    }

    public void setShowProtocolWindow(boolean showProtocolWindow) {
        this.showProtocolWindow = showProtocolWindow;
    }

    public boolean isShowEntertainment() {
        return showEntertainment;
    }

    public void setShowEntertainment(boolean showEntertainment) {
        this.showEntertainment = showEntertainment;
    }

    public boolean isExperienceEntranceSwitch() {
        return experienceEntranceSwitch;
    }

    public void setExperienceEntranceSwitch(boolean experienceEntranceSwitch) {
        this.experienceEntranceSwitch = experienceEntranceSwitch;
    }

    public boolean isRadioDramaShowExchangeButton() {
        return radioDramaShowExchangeButton;
    }

    public void setRadioDramaShowExchangeButton(boolean radioDramaShowExchangeButton) {
        this.radioDramaShowExchangeButton = radioDramaShowExchangeButton;
    }

    public boolean isShowRadioDramaBuyCount() {
        return showRadioDramaBuyCount;
    }

    public void setShowRadioDramaBuyCount(boolean showRadioDramaBuyCount) {
        this.showRadioDramaBuyCount = showRadioDramaBuyCount;
    }

    public boolean isShowPkHistoryRankEntry() {
        return showPkHistoryRankEntry;
    }

    public void setShowPkHistoryRankEntry(boolean showPkHistoryRankEntry) {
        this.showPkHistoryRankEntry = showPkHistoryRankEntry;
    }

    public int getVideoRoomFuncType() {
        return videoRoomFuncType;
    }

    public void setVideoRoomFuncType(int videoRoomFuncType) {
        this.videoRoomFuncType = videoRoomFuncType;
    }

    public boolean isShowPkInRankCenter() {
        return showPkInRankCenter;
    }

    public void setShowPkInRankCenter(boolean showPkInRankCenter) {
        this.showPkInRankCenter = showPkInRankCenter;
    }

    /**
     * Reads showUidInHomePage, which is declared further down among the later fields. Java lets
     * methods use fields declared after them, so this order compiles.
     */
    public boolean isShowUidInHomePage() {
        return showUidInHomePage;
    }

    public void setShowUidInHomePage(boolean showUidInHomePage) {
        this.showUidInHomePage = showUidInHomePage;
    }

    public String getPhoneAuthDesc() {
        return phoneAuthDesc;
    }

    public void setPhoneAuthDesc(String phoneAuthDesc) {
        this.phoneAuthDesc = phoneAuthDesc;
    }

    public boolean isDnsReportSwitch() {
        return dnsReportSwitch;
    }

    public void setDnsReportSwitch(boolean dnsReportSwitch) {
        this.dnsReportSwitch = dnsReportSwitch;
    }


    public List<DataDnsSwitch> getDomainDnsSwitch() {
        return domainDnsSwitch;
    }

    public void setDomainDnsSwitch(List<DataDnsSwitch> domainDnsSwitch) {
        this.domainDnsSwitch = domainDnsSwitch;
    }

    /**
     * Accessor for the lsc field declared near the end of the class. setLsc receives the value
     * under the parameter name logSetup.
     */
    public DataLogSetup getLsc() {
        return lsc;
    }

    public void setLsc(DataLogSetup logSetup) {
        this.lsc = logSetup;
    }

    /**
     * May return null, because the field is a boxed Boolean with no initializer. Check for null
     * before unboxing.
     */
    public Boolean isEnableDNS() {
        return enableDNS;
    }

    public void setEnableDNS(Boolean enableDNS) {
        this.enableDNS = enableDNS;
    }

    public String getCreativeGuideUrl() {
        return creativeGuideUrl;
    }

    public void setCreativeGuideUrl(String creativeGuideUrl) {
        this.creativeGuideUrl = creativeGuideUrl;
    }

    public boolean isInvitationEventSwitch() {
        return invitationEventSwitch;
    }

    public void setInvitationEventSwitch(boolean invitationEventSwitch) {
        this.invitationEventSwitch = invitationEventSwitch;
    }

    /**
     * Uses a get prefix for a boolean, unlike isInvitationEventSwitch just above. The two read
     * separate fields and do not affect each other.
     */
    public boolean getInvitationSwitch() {
        return invitationSwitch;
    }

    public void setInvitationSwitch(boolean invitationSwitch) {
        this.invitationSwitch = invitationSwitch;
    }

    public int getPendantDownloadStrategy() {
        return pendantDownloadStrategy;
    }

    public void setPendantDownloadStrategy(int pendantDownloadStrategy) {
        this.pendantDownloadStrategy = pendantDownloadStrategy;
    }

    public int getHighEndEffectSwitcher() {
        return highEndEffectSwitcher;
    }

    public void setHighEndEffectSwitcher(int highEndEffectSwitcher) {
        this.highEndEffectSwitcher = highEndEffectSwitcher;
    }

    public int getLowEndEffectSwitcher() {
        return lowEndEffectSwitcher;
    }

    public void setLowEndEffectSwitcher(int lowEndEffectSwitcher) {
        this.lowEndEffectSwitcher = lowEndEffectSwitcher;
    }

    public boolean isNovelRanklistSwitch() {
        return novelRanklistSwitch;
    }

    public void setNovelRanklistSwitch(boolean novelRanklistSwitch) {
        this.novelRanklistSwitch = novelRanklistSwitch;
    }

    public boolean isNovelPriorityAudit() {
        return novelPriorityAudit;
    }

    public void setNovelPriorityAudit(boolean novelPriorityAudit) {
        this.novelPriorityAudit = novelPriorityAudit;
    }

    public List<Integer> getPicCommentBizTypes() {
        return picCommentBizTypes;
    }

    public void setPicCommentBizTypes(List<Integer> picCommentBizTypes) {
        this.picCommentBizTypes = picCommentBizTypes;
    }

    public ImgInfo getCommentWaterMarkPic() {
        return commentWaterMarkPic;
    }

    public void setCommentWaterMarkPic(ImgInfo commentWaterMarkPic) {
        this.commentWaterMarkPic = commentWaterMarkPic;
    }

    public int getDynamicBindPoiNum() {
        return dynamicBindPoiNum;
    }

    public void setDynamicBindPoiNum(int dynamicBindPoiNum) {
        this.dynamicBindPoiNum = dynamicBindPoiNum;
    }

    public int getDynamicBindGoodsNum() {
        return dynamicBindGoodsNum;
    }

    public void setDynamicBindGoodsNum(int dynamicBindGoodsNum) {
        this.dynamicBindGoodsNum = dynamicBindGoodsNum;
    }

    public boolean isUpdPwdTipSwitcher() {
        return updPwdTipSwitcher;
    }

    public void setUpdPwdTipSwitcher(boolean updPwdTipSwitcher) {
        this.updPwdTipSwitcher = updPwdTipSwitcher;
    }

    public DataFollowBubbleConfig getFollowBubbleConfig() {
        return followBubbleConfig;
    }

    public void setFollowBubbleConfig(DataFollowBubbleConfig followBubbleConfig) {
        this.followBubbleConfig = followBubbleConfig;
    }

    /**
     * Returns the stored ArrayList itself, not a copy, so changes made by the caller show up here.
     */
    public ArrayList<DataFansGroupLevelRange> getFansGroupLevelStyleList() {
        return fansGroupLevelStyleList;
    }

    public void setFansGroupLevelStyleList(ArrayList<DataFansGroupLevelRange> fansGroupLevelStyleList) {
        this.fansGroupLevelStyleList = fansGroupLevelStyleList;
    }

    public DataFansGroupNotice getFansGroupNotice() {
        return fansGroupNotice;
    }

    public DataCtidSetupConfigBean getCtidSetupConfig() {
        return ctidSetupConfig;
    }

    /**
     * A null-safe view of ctidSetupConfig. With no config it returns false; otherwise it returns
     * whatever the config's getVisible reports.
     */
    public boolean isShowCtidSetup() {

        if (ctidSetupConfig != null) {
            return ctidSetupConfig.getVisible();
        }
        return false;
    }

    public void setCtidSetupConfig(DataCtidSetupConfigBean ctidSetupConfig) {
        this.ctidSetupConfig = ctidSetupConfig;
    }

    public void setFansGroupNotice(DataFansGroupNotice fansGroupNotice) {
        this.fansGroupNotice = fansGroupNotice;
    }
    public boolean isShowChatNew() {
        return isShowChatNew;
    }

    public void setShowChatNew(boolean showChatNew) {
        isShowChatNew = showChatNew;
    }

    public boolean isShowGrassVideoTab() {
        return showGrassVideoTab;
    }

    public void setShowGrassVideoTab(boolean showGrassVideoTab) {
        this.showGrassVideoTab = showGrassVideoTab;
    }

    public boolean isShowImgTxtNew() {
        return isShowImgTxtNew;
    }

    public void setShowImgTxtNew(boolean showImgTxtNew) {
        isShowImgTxtNew = showImgTxtNew;
    }

    public boolean isShowAudioNew() {
        return isShowAudioNew;
    }

    public void setShowAudioNew(boolean showAudioNew) {
        isShowAudioNew = showAudioNew;
    }

    public boolean isMyCareRoomModelSwitch() {
        return myCareRoomModelSwitch;
    }

    public void setMyCareRoomModelSwitch(boolean myCareRoomModelSwitch) {
        this.myCareRoomModelSwitch = myCareRoomModelSwitch;
    }

    public int getGroupRecommendNum() {
        return groupRecommendNum;
    }

    public void setGroupRecommendNum(int groupRecommendNum) {
        this.groupRecommendNum = groupRecommendNum;
    }

    public int getGroupTopNum() {
        return groupTopNum;
    }

    public void setGroupTopNum(int groupTopNum) {
        this.groupTopNum = groupTopNum;
    }

    public int getSuperStarSignSwitch() {
        return superStarSignSwitch;
    }

    public void setSuperStarSignSwitch(int superStarSignSwitch) {
        this.superStarSignSwitch = superStarSignSwitch;
    }

    /**
     * Returns 0.0f until set, because the float field has no initializer.
     */
    public float getTalkerAudioCutMiniDb() {
        return talkerAudioCutMiniDb;
    }

    public void setTalkerAudioCutMiniDb(float talkerAudioCutMiniDb) {
        this.talkerAudioCutMiniDb = talkerAudioCutMiniDb;
    }


    /**
     * 装扮入口
     */
    private boolean dressUpCenterSwitcher;

    /**
     * The fields from here on back accessors that appear earlier in the class, such as
     * getCreativeGuideUrl and the invitation switches. Java allows fields to be declared after the
     * methods that use them.
     */
    private String creativeGuideUrl;

    private boolean invitationEventSwitch;

    private boolean invitationSwitch;

    private boolean showSwitcherOfEffect;

    private int pendantDownloadStrategy;

    /**
     * 视频房间轮播开关
     */
    private boolean roomSlideSwitch;

    private boolean roomTabPurplePoint;

    /**
     * 个人主页显示唯一uid
     */
    private boolean showUidInHomePage;

    /**
     * Starts at DEFAULT_BANNER_JOIN_FANS_STAY_LIMIT (30). setBannerOfJoinFansGroupStayDuration
     * replaces it without checks.
     */
    private int bannerOfJoinFansGroupStayDuration = DEFAULT_BANNER_JOIN_FANS_STAY_LIMIT;

    private DataImagePikerConfig imagePikerConfig;

    /**
     * Backs getLsc and setLsc, which are defined earlier. It is null until set.
     */
    private DataLogSetup lsc;

    public DataImagePikerConfig getImagePikerConfig() {
        return imagePikerConfig;
    }

    public void setImagePikerConfig(DataImagePikerConfig imagePikerConfig) {
        this.imagePikerConfig = imagePikerConfig;
    }

    public int getProhibitedDanmuDisplaySwitch() {
        return prohibitedDanmuDisplaySwitch;
    }

    public void setProhibitedDanmuDisplaySwitch(int prohibitedDanmuDisplaySwitch) {
        this.prohibitedDanmuDisplaySwitch = prohibitedDanmuDisplaySwitch;
    }

    public boolean isShowSwitcherOfEffect() {
        return showSwitcherOfEffect;
    }

    public void setShowSwitcherOfEffect(boolean showSwitcherOfEffect) {
        this.showSwitcherOfEffect = showSwitcherOfEffect;
    }

    public boolean isDressUpCenterSwitcher() {
        return dressUpCenterSwitcher;
    }

    public void setDressUpCenterSwitcher(boolean dressUpCenterSwitcher) {
        this.dressUpCenterSwitcher = dressUpCenterSwitcher;
    }

    public boolean isRoomSlideSwitch() {
        return roomSlideSwitch;
    }

    public void setRoomSlideSwitchh(boolean roomSlideSwitch) {
        this.roomSlideSwitch = roomSlideSwitch;
    }

    public boolean isRoomTabPurplePoint() {
        return roomTabPurplePoint;
    }

    public void setRoomTabPurplePoint(boolean roomTabPurplePoint) {
        this.roomTabPurplePoint = roomTabPurplePoint;
    }

    public int getBannerOfJoinFansGroupStayDuration() {
        return bannerOfJoinFansGroupStayDuration;
    }

    public void setBannerOfJoinFansGroupStayDuration(int bannerOfJoinFansGroupStayDuration) {
        this.bannerOfJoinFansGroupStayDuration = bannerOfJoinFansGroupStayDuration;
    }

    /**
     * The accessor names say Config while the field is virtualBoyfriendCharmResp. Anything that
     * maps values by field name sees virtualBoyfriendCharmResp, and anything that maps by accessor
     * name sees virtualBoyfriendCharmConfig.
     */
    public DataVirtualBoyfriendWidget getVirtualBoyfriendCharmConfig() {
        return virtualBoyfriendCharmResp;
    }

    public void setVirtualBoyfriendCharmConfig(DataVirtualBoyfriendWidget dataVirtualBoyfriendWidget) {
        this.virtualBoyfriendCharmResp = dataVirtualBoyfriendWidget;
    }

    /**
     * Declared after its own getter and setter, which Java permits. Its value is null until
     * setVirtualBoyfriendCharmConfig is called.
     */
    private DataVirtualBoyfriendWidget virtualBoyfriendCharmResp;

    @Override
    public String toString() {
        // Builds the text only from the fields latestVersion through guideLoginConfig; all other
        // fields, including the ciphertext fields acd, sus and suss, are left out. String values
        // are wrapped in single quotes and print as null when unset, while roomTagList and
        // guideLoginConfig print through their own toString.
        return "DataConfiguration{" +
                "latestVersion='" + latestVersion + '\'' +
                ", title='" + title + '\'' +
                ", hide='" + hide + '\'' +
                ", picturePath='" + picturePath + '\'' +
                ", description='" + description + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", engineUpdateSwitch='" + engineUpdateSwitch + '\'' +
                ", enterRoomSELevel=" + enterRoomSELevel +
                ", hasChargeActivity=" + hasChargeActivity +
                ", novelRanklistSwitch=" + novelRanklistSwitch +
                ", hasRegistered=" + hasRegistered +
                ", weixinShareSwitch=" + weixinShareSwitch +
                ", forceUploadSwitch=" + forceUploadSwitch +
                ", uploadSwitch=" + uploadSwitch +
                ", roomTagList=" + roomTagList +
                ", guideLoginConfig=" + guideLoginConfig +
                '}';
    }

    /**
     * The only accessor for bigGiftSwitcher. It returns null when the field was never filled.
     */
    public DataBigGiftSwitcher getBigGiftSwitcher() {
        return bigGiftSwitcher;
    }
}

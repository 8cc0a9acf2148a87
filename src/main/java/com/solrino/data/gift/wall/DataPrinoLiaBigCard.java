/*
 * Describes one card on the wall as a BaseData bean, carrying display text, images, owner and room
 * objects, counts and pet activity data. Integer codes for card type, light status and pet state
 * are compared against the constants declared first, and the is*() helpers turn these codes into
 * booleans; the pet helpers check for null first because those fields are boxed. Two string fields
 * hold URL-encoded JSON that getFrame and getRotateBgPic decode and parse on first use, caching
 * the parsed frame in configFrame or rotateBgPic. Most other accessors pass fields through, while
 * getCollectCount and getLastWeekTime normalize negative or null values.
 */
package com.solrino.data.gift.wall;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.GsonUtil;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.net.URLDecoder;
import java.util.List;

/**
 * @Desc 勋章实体类
 */
public class DataPrinoLiaBigCard implements BaseData {

    // 来源: 0-个人主页; 1-其他页面
    public static final int SOURCE_FROM_PERSON_HOME_PAGE = 0, SOURCE_FROM_OTHER_PAGE = 1;

    // 直播间的礼物类型
    public static final int CARD_TYPE_GIFT = 1;
    // 直播间的道具类型
    public static final int CARD_TYPE_PROP = 2;
    // 直播间的气泡类型
    public static final int CARD_TYPE_BUBBLE = 3;
    // 直播间的筹码类型
    public static final int CARD_TYPE_CHIP = 4;
    // 直播间的头像框类型
    public static final int CARD_TYPE_AVATAR_DECOR = 5;
    // pk喷
    public static final int CARD_TYPE_PK_RPOP = 6;
    // 直播间的座驾类型
    public static final int CARD_TYPE_LIVEROOM_CAR = 7;
    // 直播间的宠物类型
    public static final int CARD_TYPE_PET = 16;

    // 唤醒态
    private static final int PET_AWAKE_STATE = 1;
    // 宠物活动状态: 1-未开始; 2-上线中; 3-已下线; 4-已下线(下线前活动中)
    private static final int PET_STATUS_NOT_STARTED = 1;
    private static final int PET_STATUS_ONLINE = 2;
    private static final int PET_STATUS_END = 3;
    private static final int PET_STATUS_ACTIVE_END = 4;

    // 未点亮
    public static final int NOT_LIGHT_UP_STATUS = 0;
    // 点亮
    public static final int LIGHT_UP_STATUS = 1;
    // 限时点亮
    public static final int LIMIT_LIGHT_UP_STATUS = 2;

    //唯一标识id
    private long id;

    //商品ID
    private long goodsId;

    //获赠时间
    private long createTime;

    //名称
    private String name;

    //稀有度名称
    private String rarityName;

    //背景图
    private String backgroundPicUrl;

    //卡片背面样式配置（URL编码的JSON）
    private String cardFrame;

    // 卡片类型
    private int cardType;
    // 宠物是否唤醒 1-唤醒
    private Integer isPetAwake;
    // 宠物活动状态 1-未开始; 2-上线中; 3-已下线; 4-已下线(下线前活动中)
    private Integer actStatus;
    // 宠物上线的活动id
    private Long activityId;

    private String championText;

    private String moralText;

    //勋章获得时间
    private long championTime;

    private String goodStarText;

    private DataLogin goodStarUser;

    //0：未点亮，1：点亮，2：限时点亮
    private int lightStatus;

    private String lastWeekTime;

    private DataLogin championUserResp;

    //直播间信息
    private DataLiveRoomInfo roomResp;

    //介绍
    private String introduce;

    //使用方式
    private String usePattern;

    // 背面的样式框
    private DataPrinoLiaFrame configFrame;

    // 背面旋转的样式框
    private DataPrinoLiaFrame rotateBgPic;
    // 旋转背景图样式（URL编码的JSON）
    private String rotatePic;

    private DataCollectibleNoResp collectibleNoResp;

    // 用户信息
    private DataLogin userResp;

    // 数量
    private String amount;

    private String application;

    // 颜色
    private String color;

    private int rankType;

    // 种族名称
    private String raceName;

    // 技能名称
    private String skillName;

    //种族图标
    private String raceIconUrl;

    //卡片类型名称
    private String cardTypeName;

    //已收集数量
    private long collectCount;

    //等级列表
    private List<Integer> levelList;

    //宠物图标
    private String petIcon;

    //等级信息
    private DataGoodsLevelResp goodsLevelResp;

    //唤醒信息
    private DataGoodsAwakeResp goodsAwakeResp;

    /**
     * Boxed, so this returns null when no activity id is set; unboxing the result into a long
     * without a check would throw NullPointerException.
     */
    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns the raw boxed status, which may be null; the isPetState helpers below map codes 1 to
     * 4 onto booleans and treat null as false.
     */
    public Integer getActStatus() {
        return actStatus;
    }

    public void setActStatus(Integer actStatus) {
        this.actStatus = actStatus;
    }

    public String getPetIcon() {
        return petIcon;
    }

    public void setPetIcon(String petIcon) {
        this.petIcon = petIcon;
    }

    /**
     * Stored list reference with no copy; null until set.
     */
    public List<Integer> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<Integer> levelList) {
        this.levelList = levelList;
    }

    /**
     * Negative counts read as 0: for example, -5 returns 0 and 12 returns 12. The field keeps its
     * stored value.
     */
    public long getCollectCount() {
        return collectCount < 0 ? 0 : collectCount;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getRaceIconUrl() {
        return raceIconUrl;
    }

    public void setRaceIconUrl(String raceIconUrl) {
        this.raceIconUrl = raceIconUrl;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public String getRaceName() {
        return raceName;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRotatePic() {
        return rotatePic;
    }

    /**
     * Does not clear rotateBgPic, so once getRotateBgPic has cached a parsed frame, a new
     * rotatePic set here is ignored by that getter.
     */
    public void setRotatePic(String rotatePic) {
        this.rotatePic = rotatePic;
    }

    public DataCollectibleNoResp getCollectibleNoResp() {
        return collectibleNoResp;
    }

    public void setCollectibleNoResp(DataCollectibleNoResp collectibleNoResp) {
        this.collectibleNoResp = collectibleNoResp;
    }

    /**
     * Returns the still-encoded string; getFrame is the accessor that decodes and parses it.
     */
    public String getCardFrame() {
        return cardFrame;
    }

    public void setCardFrame(String cardFrame) {
        this.cardFrame = cardFrame;
    }

    /**
     * Compared against the CARD_TYPE constants; the declared codes run 1 to 7 and then jump to 16
     * for pets, so a code from 8 to 15 matches none of the helpers here.
     */
    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getUsePattern() {
        return usePattern;
    }

    public void setUsePattern(String usePattern) {
        this.usePattern = usePattern;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }

    /**
     * Never returns null: an unset value becomes the empty string, so callers can use the result
     * without a null check.
     */
    public String getLastWeekTime() {
        return lastWeekTime == null ? "" : lastWeekTime;
    }

    public void setLastWeekTime(String lastWeekTime) {
        this.lastWeekTime = lastWeekTime;
    }

    public DataLogin getChampionUserResp() {
        return championUserResp;
    }

    public void setChampionUserResp(DataLogin championUserResp) {
        this.championUserResp = championUserResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRarityName() {
        return rarityName;
    }

    public void setRarityName(String rarityName) {
        this.rarityName = rarityName;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public String getChampionText() {
        return championText;
    }

    public void setChampionText(String championText) {
        this.championText = championText;
    }

    public String getMoralText() {
        return moralText;
    }

    public void setMoralText(String moralText) {
        this.moralText = moralText;
    }

    public long getChampionTime() {
        return championTime;
    }

    public void setChampionTime(long championTime) {
        this.championTime = championTime;
    }

    public String getGoodStarText() {
        return goodStarText;
    }

    public void setGoodStarText(String goodStarText) {
        this.goodStarText = goodStarText;
    }

    public DataLogin getGoodStarUser() {
        return goodStarUser;
    }

    public void setGoodStarUser(DataLogin goodStarUser) {
        this.goodStarUser = goodStarUser;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public DataGoodsLevelResp getGoodsLevelResp() {
        return goodsLevelResp;
    }

    public void setGoodsLevelResp(DataGoodsLevelResp goodsLevelResp) {
        this.goodsLevelResp = goodsLevelResp;
    }

    public DataGoodsAwakeResp getGoodsAwakeResp() {
        return goodsAwakeResp;
    }

    public void setGoodsAwakeResp(DataGoodsAwakeResp goodsAwakeResp) {
        this.goodsAwakeResp = goodsAwakeResp;
    }

    /**
     * Raw boxed flag, possibly null; isPetAwake() is the null-safe boolean form, where only 1
     * counts as awake.
     */
    public Integer getIsPetAwake() {
        return isPetAwake;
    }

    public void setIsPetAwake(Integer isPetAwake) {
        this.isPetAwake = isPetAwake;
    }

    /**
     * The three light predicates each test one code, so a value outside 0, 1 and 2 makes all three
     * return false.
     */
    public boolean isLightUpStatus(){
        return lightStatus == LIGHT_UP_STATUS;
    }

    public boolean isLimitLightUpStatus(){
        return lightStatus == LIMIT_LIGHT_UP_STATUS;
    }

    public boolean isUnLightUpStatus(){
        return lightStatus == NOT_LIGHT_UP_STATUS;
    }

    /**
     * 是否为礼物类型
     */
    public boolean isGiftType(){
        // Only code 1 counts as a gift; props, bubbles, chips and the other listed types use their
        // own codes.
        return cardType == CARD_TYPE_GIFT;
    }

    /**
     * 是否为宠物类型
     */
    public boolean isPetType(){
        // Pet cards use code 16, not the next number after 7.
        return cardType == CARD_TYPE_PET;
    }

    /**
     * The null check comes first because comparing a null Integer with an int unboxes it and
     * throws NullPointerException; null or any value other than 1 gives false.
     */
    public boolean isPetAwake(){
        return isPetAwake != null && isPetAwake == PET_AWAKE_STATE;
    }

    /**
     * Uses the same null-first pattern as isPetAwake: actStatus 1 gives true, while null, 2, 3 or
     * 4 give false.
     */
    public boolean isPetStateNoStarted(){
        return actStatus != null && actStatus == PET_STATUS_NOT_STARTED;
    }

    /**
     * Tests status 3 only; status 4, which also marks an ended activity, is tested separately by
     * isPetStateActiveEnd.
     */
    public boolean isPetStateEnd(){
        return actStatus != null && actStatus == PET_STATUS_END;
    }

    public boolean isPetStateOnline(){
        return actStatus != null && actStatus == PET_STATUS_ONLINE;
    }

    public boolean isPetStateActiveEnd(){
        return actStatus != null && actStatus == PET_STATUS_ACTIVE_END;
    }

    /**
     * True for status 1, 3 or 4; false for 2, for null and for any unknown code. A pet whose
     * activity has not started is thus grouped with the ended states.
     */
    public boolean isPetEnd(){
        return isPetStateNoStarted() || isPetStateEnd() || isPetStateActiveEnd();
    }

    /**
     * Parses cardFrame lazily. It URL-decodes the string as UTF-8, parses the JSON into
     * DataPrinoLiaFrame, and caches the result in configFrame. A null result is not cached, so an
     * empty or bad cardFrame is parsed again on every call. Once a frame is cached, later
     * setCardFrame calls do not change what this returns.
     */
    public DataPrinoLiaFrame getFrame() {
        if (configFrame != null) {
            return configFrame;
        }

        try {
            String jsonConfigMsg = getCardFrame();
            if (!TextUtils.isEmpty(jsonConfigMsg)) {
                // URLDecoder turns %XX escapes into bytes read as UTF-8 and also turns each + into
                // a space, so %7B%22a%22%3A1%7D becomes {"a":1}, and a literal plus in the JSON
                // must arrive as %2B.
                String decode = URLDecoder.decode(jsonConfigMsg, "utf-8");
                configFrame = GsonUtil.fromJson(decode, DataPrinoLiaFrame.class);
            }
        } catch (Exception e) {
            // A malformed escape makes URLDecoder throw IllegalArgumentException; that error and
            // any parse failure are only printed, so the method falls through and returns null
            // instead of throwing.
            e.printStackTrace();
        }
        return configFrame;
    }

    /**
     * Works like getFrame but reads rotatePic and caches into rotateBgPic: the first non-null
     * parse is kept for good, while an empty, null or unparsable rotatePic returns null and is
     * tried again on the next call.
     */
    public DataPrinoLiaFrame getRotateBgPic() {
        if (rotateBgPic != null) {
            return rotateBgPic;
        }

        try {
            String jsonConfigMsg = getRotatePic();
            // TextUtils.isEmpty is true for both null and the empty string, so neither reaches the
            // decoder.
            if (!TextUtils.isEmpty(jsonConfigMsg)) {
                String decode = URLDecoder.decode(jsonConfigMsg, "utf-8");
                rotateBgPic = GsonUtil.fromJson(decode, DataPrinoLiaFrame.class);
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, leaving rotateBgPic null for the caller to
            // handle.
            e.printStackTrace();
        }
        return rotateBgPic;
    }

}

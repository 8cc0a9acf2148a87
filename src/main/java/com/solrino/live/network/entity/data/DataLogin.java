/*
 * Holds one user's profile and account state, filled from server JSON through Gson field names,
 * and exposes it through plain accessors and derived yes/no checks. Integer and byte flags become
 * booleans by comparison with 1 or with the named constants. The membership checks combine
 * newUserType, the noble response, the privilege response and the AppConfig member switch, and
 * they call one another: isPayVipUser builds on isNobleUser, isKVipUser, getMemberType and
 * isExperienceMember. Identity for equals and hashCode comes from the user id, or from the visit
 * id when no positive id is present. setUserInfo merges a freshly fetched instance into an
 * existing one, and a single static Random shared by all instances picks avatar frames.
 */
package com.solrino.live.network.entity.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.data.avatarframe.DataAvatarFrame;
import com.solrino.data.common.DataSingleVirtualModel;
import com.solrino.data.decor.card.DataCardDecorBean;
import com.solrino.data.gift.wall.DataAlbumAchievementInfo;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.music.DataMusician;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.person.DataBackgroundPicResp;
import com.solrino.data.person.DataRestPlayContentResp;
import com.solrino.data.radio.DataRadioDramaMusician;
import com.solrino.data.radio.DataRadioDramaMusicianLevel;
import com.solrino.data.radio.DataVoucherRespList;
import com.solrino.data.rank.DataUserRank;
import com.solrino.data.talker.DataTalkerUser;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.data.user.DataBindNumberInfo;
import com.solrino.data.user.DataCardResp;
import com.solrino.data.user.DataEntertainmentMarkLevel;
import com.solrino.data.user.DataMasterLevelInfo;
import com.solrino.data.user.DataMasterStaff;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.data.user.DataUserBadgeLevelResp;
import com.solrino.data.user.DataUserCombinationResp;
import com.solrino.data.user.DataUserMedal;
import com.solrino.data.user.UserBrandStationResp;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.data.user.UserHonorResp;

import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.appinit.AppConfig;

import app.log.AppLogger;

/**
 * Entity class describing user information is analogous to login class.
 */
public class DataLogin implements BaseData {

    /**
     * Compared against groupRole by isGroupLeader and isGroupMember. groupRole starts at 0, so a
     * user whose role was never set matches neither check.
     */
    public static final byte GROUP_ROLE_LEADER = 1;
    public static final byte GROUP_ROLE_MEMBER = 2;
    /**
     * Compared against chatRoomRole by isRoomOwner and isRoomMember. An owner (1) also passes
     * isRoomMember, and the default 0 passes neither.
     */
    public static final byte CHAT_ROOM_OWNER = 1;
    public static final byte CHAT_ROOM_MEMBER = 2;
    /**
     * 普通用户
     */
    public static final int USER_TYPE_ORDINARY = 0;
    /**
     * 付费VIP
     */
    public static final int USER_TYPE_PAY_VIP = 1;
    /**
     * 贵族
     */
    public static final int USER_TYPE_NOBLE = 2;
    /**
     * isUserUnregister compares status with this value. status starts at -1 rather than 0, so an
     * instance whose status was never filled does not read as unregistered.
     */
    private static final int USER_STATUS_UNREGISTER = 0;
    /**
     * Static, so every instance shares one generator. getRandom creates it on the first avatar
     * pick that has more than one frame. Because it is static, it is not part of any instance's
     * state and plays no part in equals, hashCode or toString.
     */
    private static Random random;
    private static final long serialVersionUID = -1070626006102630359L;
    /**
     * isAuthKVip compares the byte isVip with this value. isVip defaults to 0, so an instance
     * without the field fails the check.
     */
    public static final byte TYPE_IS_AUTH_VIP = 1;
    /**
     * Has the same value as the literal 1 that isKilaNewUser tests isKilaNew against.
     */
    public static final int KILA_NEW_USER = 1;
    /**
     * Apart from zero, each login type value is a distinct power of two (1, 4, 8), so the nonzero
     * ones occupy separate bits.
     */
    public static final int LOGIN_TYPE_PHONENUM = 0;

    public static final int LOGIN_TYPE_WEIBO = 1;
    public static final int LOGIN_TYPE_QQ = 4;
    public static final int LOGIN_TYPE_WEIXIN = 8;

    public static final int TALKER_STORY_TYPE_NORMAL = 1;
    public static final int TALKER_STORY_TYPE_ABNORMAL = 0;

    /**
     * Public, so callers can assign it without the setter. setUserInfo copies it from the source
     * instance even when the source holds null.
     */
    public DataBackgroundPicResp backgroundPicResp;

    /**
     * gender is an int with default 0, so an instance with no gender set reads as GENDER_UNKNOWN.
     */
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /**
     * Gson fills this from the key "id" or the alternate "uid" and writes it back as "id". This
     * value drives equals and hashCode, and both getId and getUid return it.
     */
    @SerializedName(value = "id", alternate = {"uid"})
    private long id;
    private String outerId;
    private String nickname;
    private String remarkName;
    /**
     * Filled from any of the three keys shown. getAvatar and getHeadPortraitUrl both return this
     * same field.
     */
    @SerializedName(value = "headPortraitUrl", alternate = {"avatar", "head_img"})
    private String headPortraitUrl;
    private int source;
    private int gender;
    private String introduction;
    /**
     * The -1 start value keeps "status never sent" apart from USER_STATUS_UNREGISTER (0). The
     * implicit no-arg constructor applies the initializer, so when Gson builds the object and the
     * key is absent, status stays -1.
     */
    private int status = -1;
    private int isNicknameSet;
    /**
     * Accepts either "cellphone" or "tel" from the JSON.
     */
    @SerializedName(value = "cellphone", alternate = {"tel"})
    private String cellphone;
    private String txSign;
    private long createTime;
    private long updateTime;

    private String thirdNickname;
    private String thirdHeadPortraitUrl;

    /**
     * Read only by isAuthKVip, which tests it against TYPE_IS_AUTH_VIP, and by toString.
     */
    private byte isVip;
    private String vipInfo;
    private int level;
    private int isManager;
    private int isAnchor;
    /**
     * Holds one of the USER_TYPE_* constants. It decides isOrdinaryUser (0), isKVipUser (1) and
     * the first half of isNobleUser (2), and isNobleRenewProtect requires it to be anything but 2.
     */
    private int newUserType;
    /**
     * When null, getMemberType returns 0 and isExperienceMember returns false. Both results feed
     * isPayVipUser.
     */
    private DataPrivilegeResp privilegeResp;
    private boolean nickNameExist;
    /**
     * Stored as an int. canSetChapterPrice() turns it into a boolean that is true only for 1.
     */
    private int canSetChapterPrice;
    private int priceLevelLimit;
    private int isNewUser;
    private boolean isNewChannelUser;
    private boolean isRecharge;
    /**
     * Flag with two readers. isHasBind() is true only for 1 and isNoHasBind() only for 0, so a
     * value such as 2 makes both return false.
     */
    private int isHasBind;
    private int isLegalForThirdLogin;
    private int isLetter;
    private byte groupRole;
    private byte chatRoomRole;
    private String selfImToken;
    private int isGuest;
    private String ageDesc;
    private String constellationDesc;
    private DataTalkerUser talkerUser;
    /**
     * Nothing in this class assigns this field and setUserInfo does not copy it, so its value
     * comes only from reflective deserialization.
     */
    private String talkerId;
    private int isKilaNew;
    /**
     * Has no setter and is read only by isRegistering and toString.
     */
    private boolean registering;

    private DataCardResp cardResp;
    private long incrementFansCount;
    private String tags;
    private boolean isFollowed;
    private String badgeUrl;
    private String birthday;
    private String domain;
    private int age;
    private String backgroundPicUrl;
    private String privilegeText;
    private long receiveLevelUpgradeTime;
    private long guardianUpgradeTime;
    private List<UserHonorResp> userHonorRespList;
    /**
     * Reached through getUserCharacterResp and setUserCharacterResp. Under Gson's default field
     * naming, the JSON key is the field name "userDescribeResp", not the accessor name.
     */
    private UserCharacterResp userDescribeResp;

    private long praiseCount;
    private boolean isGetNewHonor;
    /**
     * A boxed Boolean, so it stays null when the key is absent. getShowRecommendPage passes that
     * null through, and unboxing the result directly would throw NullPointerException.
     */
    private Boolean isShowRecommendPage;
    private String recommendation;

    private boolean isBuyFansGroup;
    private String fansGroupName;
    private int styleId;
    private int guardLevel;

    private UserHonorResp userHonorResp;
    private boolean registered;

    private List<DataUserCombinationResp> userCombinationRespList;
    private DataSingleVirtualModel userKneadFaceResp;
    private List<DataUserMedal> userMedalInfoResp;
    /**
     * hasKneadFace() reports true only for 1. No setter exists here and setUserInfo does not copy
     * it.
     */
    private int hasKneadFace;
    private List<DataVoucherRespList> voucherRespList;
    private DataUserRank userRankResp;
    private boolean stealthState;
    private boolean currentUser;
    private long talkerNovelId;
    private int talkerStoryStatus;
    private int talkerStoryPick;
    /**
     * isNobleUser needs this to be non-null with a positive noble id. isRenewNoble and
     * isNobleRenewProtect read its openFlag.
     */
    private DataNoble userNobleResp;
    private DataBindNumberInfo numberInfo;
    /**
     * Competes with userMarkLevelResp in getUserMarkOrMusician. Whichever has a non-empty image
     * and the larger sort value is returned.
     */
    private DataMusician userMusicianLevelResp;
    private DataStaticUserInfo statisticInfo;
    /**
     * Identity fallback: equals and hashCode use it only when the user id is not positive.
     */
    private long visitId;
    private String city;
    private boolean isVirtualUser;
    private int isRadioAuthor;
    private boolean isFansGroupMedalGray = false;
    private boolean isFansGroupMedalWeeklyDone = false;
    private List<DataCardDecorBean> profileCardRespList;
    private boolean isFansGroupUpgrade = false;
    private List<DataAvatarFrame> avatarFrameList;
    private boolean isMinor;
    private int isDramaMaster;
    private List<DataMasterStaff> dramaMasterStaffRespList;
    private DataMasterLevelInfo dramaMasterLevelInfo;
    private String representWork;
    /**
     * Starts true, so an instance whose JSON lacks this key reports a novice mission as present.
     */
    private boolean haveNoviceMission = true;
    private DataEntertainmentMarkLevel userMarkLevelResp;
    private int radioDramaFeedRole;
    private FansGroupResp fansGroupResp;
    private DataGuardSealActivity passerActivityResp;
    private DataAlbumAchievementInfo albumAchievementInfo;
    private String guildName;
    private DataRadioDramaMusician radioDramaMusicianResp;
    private DataRadioDramaMusicianLevel identifyLevelResp;
    private String ipLocation;
    private UserBrandStationResp userBrandStationResp;
    private String areaSource;
    private DataLiveRoomInfo roomResp;
    private DataFansGroupLevelInfoResp fansGroupLevelInfoResp;
    private DataRestPlayContentResp restPlayContentResp;
    private DataUserBadgeLevelResp userBadgeLevelResp;

    /**
     * Only the value 1 means true. For example, 0 and 2 both return false.
     */
    public boolean canSetChapterPrice() {
        return canSetChapterPrice == 1;
    }

    /**
     * Identity is the user id when either instance has a positive id, otherwise the visit id. Two
     * objects with id 0 and the same visit id are therefore equal. hashCode follows the same split
     * so that equal objects hash alike.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without further checks.
        if (!(other instanceof DataLogin)) {
            return false;
        }
        DataLogin tmp = (DataLogin) other;
        // The positive-id test looks at both objects. Comparing the decimal strings of two
        // longs gives the same result as comparing the longs themselves.
        if (getUid() > 0 || tmp.getUid() > 0) {
            return getUidStr().equals(tmp.getUidStr());
        }
        // Reached when both ids are 0 or negative.
        return getVisitId() == tmp.getVisitId();
    }

    public int getAge() {
        return age;
    }

    public String getAgeDesc() {
        return ageDesc;
    }

    public DataAlbumAchievementInfo getAlbumAchievementInfo() {
        return albumAchievementInfo;
    }

    public String getAreaSource() {
        return areaSource;
    }

    /**
     * Returns the same field as getHeadPortraitUrl and may be null. Unlike getNickname, it has no
     * empty-string fallback.
     */
    public String getAvatar() {
        return headPortraitUrl;
    }

    public List<DataAvatarFrame> getAvatarFrameList() {
        return avatarFrameList;
    }

    public DataBackgroundPicResp getBackgroundPicResp() {
        return backgroundPicResp;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCanSetChapterPrice() {
        return canSetChapterPrice;
    }

    public DataCardResp getCardResp() {
        return cardResp;
    }

    public String getCellphone() {
        return cellphone;
    }

    public byte getChatRoomRole() {
        return chatRoomRole;
    }

    public String getCity() {
        return city;
    }

    public String getConstellationDesc() {
        return constellationDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDomain() {
        return domain;
    }

    public DataMasterLevelInfo getDramaMasterLevelInfo() {
        return dramaMasterLevelInfo;
    }

    public List<DataMasterStaff> getDramaMasterStaffRespList() {
        return dramaMasterStaffRespList;
    }

    public DataFansGroupLevelInfoResp getFansGroupLevelInfoResp() {
        return fansGroupLevelInfoResp;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public FansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }

    public int getGender() {
        return gender;
    }

    public byte getGroupRole() {
        return groupRole;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public long getGuardianUpgradeTime() {
        return guardianUpgradeTime;
    }

    public String getGuildName() {
        return guildName;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public long getId() {
        return id;
    }

    public DataRadioDramaMusicianLevel getIdentifyLevelResp() {
        return identifyLevelResp;
    }

    public long getIncrementFansCount() {
        return incrementFansCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public int getIsDramaMaster() {
        return isDramaMaster;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public int getIsHasBind() {
        return isHasBind;
    }

    public int getIsKilaNew() {
        return isKilaNew;
    }

    public int getIsLegalForThirdLogin() {
        return isLegalForThirdLogin;
    }

    public int getIsLetter() {
        return isLetter;
    }

    public int getIsManager() {
        return isManager;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public int getIsNicknameSet() {
        return isNicknameSet;
    }

    public int getIsRadioAuthor() {
        return isRadioAuthor;
    }

    public byte getIsVip() {
        return isVip;
    }

    public int getLevel() {
        return level;
    }

    public int getMemberType() {
        // Delegates to the privilege response when one is present. Otherwise it returns 0, which
        // isPayVipUser treats as disqualifying the noble path.
        if (privilegeResp != null) {
            return privilegeResp.getMemberType();
        }
        return 0;
    }

    public int getNewUserType() {
        return newUserType;
    }

    public String getNickname() {
        // Never returns null. A missing nickname comes back as an empty string, while toString
        // still prints the raw null.
        return null == nickname ? "" : nickname;
    }

    public String getNicknameFormat() {
        if (null != nickname) {
            // Names of 18 or more UTF-16 units are cut to their first 14 and given "..." (17 in
            // total). For example, a 20-unit name becomes 14 + 3 = 17, while names up to 17 units
            // are returned whole.
            if (nickname.length() >= 18) {
                return nickname.substring(0, 14) + "...";
            } else {
                return nickname;
            }
        }

        return "";
    }

    public long getNobleId() {
        // Returns the noble id only when isNobleUser holds; every other case returns 0.
        // isNobleUser already requires userNobleResp to be non-null with a positive id.
        if (isNobleUser()) {
            if (userNobleResp != null) {
                return userNobleResp.getNobleId();
            }
            AppLogger.common("DataLogin getNobleId userNobleResp is null");
        }
        return 0;
    }

    public DataBindNumberInfo getNumberInfo() {
        return numberInfo;
    }

    public String getOuterId() {
        return outerId;
    }

    public DataGuardSealActivity getPasserActivityResp() {
        return passerActivityResp;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public int getPriceLevelLimit() {
        return priceLevelLimit;
    }

    public DataPrivilegeResp getPrivilegeResp() {
        return privilegeResp;
    }

    public String getPrivilegeText() {
        return privilegeText;
    }

    public List<DataCardDecorBean> getProfileCardRespList() {
        return profileCardRespList;
    }

    public int getRadioDramaFeedRole() {
        return radioDramaFeedRole;
    }

    public DataRadioDramaMusician getRadioDramaMusicianResp() {
        return radioDramaMusicianResp;
    }

    public String getRandomAvatarDecor() {
        // Reads the list through the getter, so it sees whatever setAvatarFrameList or setUserInfo
        // last stored. A null or empty list yields null.
        List<DataAvatarFrame> avatarFrameList = getAvatarFrameList();
        String headerDecorList = null;
        if (avatarFrameList != null && avatarFrameList.size() > 0) {
            int size = avatarFrameList.size();
            // A single frame is returned directly, which avoids creating the shared Random.
            if (size == 1) {
                headerDecorList = avatarFrameList.get(0).getPicUrl();
            } else {
                // nextInt(size) returns a value from 0 to size-1, so the index is always valid.
                // For example, with 3 frames, each of indices 0, 1 and 2 can be chosen on any
                // call.
                int index = getRandom().nextInt(size);
                headerDecorList = avatarFrameList.get(index).getPicUrl();
            }
        }
        return headerDecorList;
    }

    private Random getRandom() {
        // Lazy creation on first use. After that, every instance reuses the same static generator.
        if (random == null) {
            random = new Random();
        }
        return random;
    }

    public long getReceiveLevelUpgradeTime() {
        return receiveLevelUpgradeTime;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getRepresentWork() {
        return representWork;
    }

    public DataRestPlayContentResp getRestPlayContentResp() {
        return restPlayContentResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public String getSelfImToken() {
        return selfImToken;
    }

    public Boolean getShowRecommendPage() {
        return isShowRecommendPage;
    }

    public int getSource() {
        return source;
    }

    public DataStaticUserInfo getStatisticInfo() {
        return statisticInfo;
    }

    public int getStatus() {
        return status;
    }

    public int getStyleId() {
        return styleId;
    }

    public String getTags() {
        return tags;
    }

    public String getTalkerId() {
        return talkerId;
    }

    public long getTalkerNovelId() {
        return talkerNovelId;
    }

    public int getTalkerStoryPick() {
        return talkerStoryPick;
    }

    public int getTalkerStoryStatus() {
        return talkerStoryStatus;
    }

    public DataTalkerUser getTalkerUser() {
        return talkerUser;
    }

    public String getThirdHeadPortraitUrl() {
        return thirdHeadPortraitUrl;
    }

    public String getThirdNickname() {
        return thirdNickname;
    }

    public String getTxSign() {
        return txSign;
    }

    public long getUid() {
        return id;
    }

    public String getUidStr() {
        return String.valueOf(id);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public DataUserBadgeLevelResp getUserBadgeLevelResp() {
        return userBadgeLevelResp;
    }

    public UserBrandStationResp getUserBrandStationResp() {
        return userBrandStationResp;
    }

    public UserCharacterResp getUserCharacterResp() {
        return userDescribeResp;
    }

    public List<DataUserCombinationResp> getUserCombinationRespList() {
        return userCombinationRespList;
    }

    public UserHonorResp getUserHonorResp() {
        return userHonorResp;
    }

    public List<UserHonorResp> getUserHonorRespList() {
        return userHonorRespList;
    }

    public DataSingleVirtualModel getUserKneadFaceResp() {
        return userKneadFaceResp;
    }

    public DataEntertainmentMarkLevel getUserMarkLevelResp() {
        return userMarkLevelResp;
    }

    /**
     * 现在用户同时拥有演艺力数据，与演艺等级数据，谁大显示谁
     *
     * 当判定显示数据之后，前端显示只看图片资源
     */
    public DataBaseMarkLevel getUserMarkOrMusician() {
        // Each side counts only when its response is non-null and has a non-empty image, per
        // isHasMusicianData and isHasMarkLevelData. For example, a mark level with an empty image
        // makes the method fall through to the musician branch.
        if (isHasMusicianData() && isHasMarkLevelData()) {
            // The comparison is strict. Mark sort 4 against musician sort 3 returns the mark
            // level, while a tie of 3 against 3 returns the musician level.
            return userMarkLevelResp.getSort() > userMusicianLevelResp.getSort() ? userMarkLevelResp : userMusicianLevelResp;
        } else if (isHasMusicianData()) {
            return userMusicianLevelResp;
        } else if (isHasMarkLevelData()) {
            return userMarkLevelResp;
        } else {
            return null;
        }
    }

    public List<DataUserMedal> getUserMedalInfoResp() {
        return userMedalInfoResp;
    }

    public DataMusician getUserMusicianLevelResp() {
        return userMusicianLevelResp;
    }

    public DataNoble getUserNobleResp() {
        return userNobleResp;
    }

    public DataUserRank getUserRankResp() {
        return userRankResp;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public long getVisitId() {
        return visitId;
    }

    public List<DataVoucherRespList> getVoucherRespList() {
        return voucherRespList;
    }

    public boolean hasKneadFace() {
        return hasKneadFace == 1;
    }

    /**
     * Consistent with equals. Two instances equal by user id both have positive ids and so both
     * hash the id string. Two instances equal by visit id both have non-positive ids and so both
     * hash the visit id.
     */
    @Override
    public int hashCode() {
        // Only this object's id is checked here, which is enough because equals never matches a
        // positive id with a non-positive one. Example: id 0 with visit 9 hashes Objects.hash(9L).
        if (getUid() > 0) {
            return Objects.hash(getUidStr());
        }
        return Objects.hash(getVisitId());
    }

    public boolean isAuthKVip() {
        // isVip defaults to 0 and only the value 1 passes. No AppConfig switch is involved here.
        return isVip == TYPE_IS_AUTH_VIP;
    }

    public boolean isBuyFansGroup() {
        return isBuyFansGroup;
    }

    public boolean isCurrentUser() {
        return currentUser;
    }

    public boolean isDramaMaster() {
        return isDramaMaster == 1;
    }

    /**
     * 是否是体验会员
     */
    public boolean isExperienceMember() {
        if (null != privilegeResp) {
            return privilegeResp.isExperienceMember();
        }

        return false;
    }

    public boolean isFansGroupMedalGray() {
        return isFansGroupMedalGray;
    }

    public boolean isFansGroupUpgrade() {
        return isFansGroupUpgrade;
    }

    public boolean isFansGroupWeekMedalDone() {
        return isFansGroupMedalWeeklyDone;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isGetNewHonor() {
        return isGetNewHonor;
    }

    public boolean isGroupLeader() {
        // Only role 1 counts as leader. isGroupMember below accepts both 1 and 2.
        return groupRole == GROUP_ROLE_LEADER;
    }

    public boolean isGroupMember() {
        return groupRole == GROUP_ROLE_LEADER || groupRole == GROUP_ROLE_MEMBER;
    }

    public boolean isHasBind() {
        return isHasBind == 1;
    }

    //有演艺力数据
    public boolean isHasMarkLevelData() {
        // Returns false for a null response or a null or empty image URL. getUserMarkOrMusician
        // depends on this to skip a level that has nothing to show.
        return userMarkLevelResp != null && !TextUtils.isEmpty(userMarkLevelResp.getImg());
    }

    //有演艺等级数据
    public boolean isHasMusicianData() {
        return userMusicianLevelResp != null && !TextUtils.isEmpty(userMusicianLevelResp.getImg());
    }

    public boolean isHaveNoviceMission() {
        return haveNoviceMission;
    }

    public boolean isHonoredGuest() {
        return isGuest == 1;
    }

    /**
     * 用户是否vip用户
     */
    public boolean isKVipUser() {
        // Looks only at newUserType. Unlike isVipUser, it ignores the AppConfig member switch.
        return newUserType == USER_TYPE_PAY_VIP;
    }

    public boolean isKilaNewUser() {
        return isKilaNew == 1;
    }

    public boolean isLegalForThirdLogin() {
        return isLegalForThirdLogin == 1;
    }

    public boolean isLetter() {
        return isLetter == 1;
    }

    public boolean isManager() {
        return isManager == 1;
    }

    public boolean isMinor() {
        return isMinor;
    }

    public boolean isNewChannelUser() {
        return isNewChannelUser;
    }

    public boolean isNewUser() {
        return isNewUser == 1;
    }

    public boolean isNickNameExist() {
        return nickNameExist;
    }

    public boolean isNoHasBind() {
        // Not the negation of isHasBind. Both return false for any value other than 0 and 1.
        return isHasBind == 0;
    }

    public boolean isNobleRenewProtect() {
        // True only when the user is not currently of noble type and the noble response reports
        // openFlag 3. For example, a noble-type user with openFlag 3 gets false here but true from
        // isRenewNoble.
        if (getNewUserType() != USER_TYPE_NOBLE && userNobleResp != null && userNobleResp.getOpenFlag() == 3) {
            return true;
        }
        return false;
    }

    public boolean isNobleUser() {
        // All three conditions must hold. A user of noble type whose noble response is null, or
        // whose noble id is 0, is not treated as noble.
        if (newUserType == USER_TYPE_NOBLE && userNobleResp != null && userNobleResp.getNobleId() > 0) {
            return true;
        }
        return false;
    }

    public boolean isOrdinaryUser() {
        return newUserType == USER_TYPE_ORDINARY;
    }

    // member types 0 and 5 do not count as a paid membership
    public boolean isPayVipUser() {
        // Trace for a noble user with memberType 3, switch on and no trial membership: (true && 3
        // != 0) && 3 != 5 gives true. The != 5 and trial tests apply to the KVip path too. A KVip
        // user whose privilegeResp is null has memberType 0, passes both tests and returns true.
        return AppConfig.isSupportMember()
                && ((isNobleUser() && getMemberType() != 0) || isKVipUser())
                && getMemberType() != 5 && !isExperienceMember();
    }


    public boolean isPayedUser() {
        // Same test as isVipUser without the AppConfig switch, so it can be true while isVipUser
        // is false.
        if (isNobleUser() || isKVipUser()) {
            return true;
        }
        return false;
    }

    public boolean isRadioAuthor() {
        return isRadioAuthor == 1;
    }

    public boolean isRadioCV() {
        // Role value 2 is the only one that counts here.
        return radioDramaFeedRole == 2;
    }

    public boolean isRecharge() {
        return isRecharge;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isRegistering() {
        return registering;
    }

    /**
     * Whether the noble membership is in a renewable state (openFlag 2 or 3).
     */
    public boolean isRenewNoble() {
        // Ignores newUserType. A noble-type user with openFlag 2 gets true here and false from
        // isNobleRenewProtect, which needs openFlag 3 on a non-noble type.
        if (userNobleResp != null) {
            int openFlag = userNobleResp.getOpenFlag();
            if (openFlag == 2 || openFlag == 3) {
                return true;
            }
        }
        return false;
    }

    public boolean isRoomMember() {
        return chatRoomRole == CHAT_ROOM_OWNER || chatRoomRole == CHAT_ROOM_MEMBER;
    }

    public boolean isRoomOwner() {
        return chatRoomRole == CHAT_ROOM_OWNER;
    }

    public boolean isStealthState() {
        return stealthState;
    }

    public boolean isUserUnregister() {
        // status starts at -1, so only an explicitly received 0 makes this true.
        return status == USER_STATUS_UNREGISTER;
    }

    public boolean isVipUser() {
        // Requires the AppConfig member switch to be on. The rest matches isPayedUser.
        return AppConfig.isSupportMember() && (isNobleUser() || isKVipUser());
    }

    public boolean isVirtualUser() {
        return isVirtualUser;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAgeDesc(String ageDesc) {
        this.ageDesc = ageDesc;
    }

    public void setAlbumAchievementInfo(DataAlbumAchievementInfo albumAchievementInfo) {
        this.albumAchievementInfo = albumAchievementInfo;
    }

    public void setAreaSource(String areaSource) {
        this.areaSource = areaSource;
    }

    public void setAvatarFrameList(List<DataAvatarFrame> avatarFrameList) {
        this.avatarFrameList = avatarFrameList;
    }

    public void setBackgroundPicResp(DataBackgroundPicResp backgroundPicResp) {
        this.backgroundPicResp = backgroundPicResp;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBuyFansGroup(boolean buyFansGroup) {
        isBuyFansGroup = buyFansGroup;
    }

    public void setCanSetChapterPrice(int canSetChapterPrice) {
        this.canSetChapterPrice = canSetChapterPrice;
    }

    public void setCardResp(DataCardResp cardResp) {
        this.cardResp = cardResp;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setChatRoomRole(byte chatRoomRole) {
        this.chatRoomRole = chatRoomRole;
    }

    public void setConstellationDesc(String constellationDesc) {
        this.constellationDesc = constellationDesc;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentUser(boolean currentUser) {
        this.currentUser = currentUser;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDramaMasterLevelInfo(DataMasterLevelInfo dramaMasterLevelInfo) {
        this.dramaMasterLevelInfo = dramaMasterLevelInfo;
    }

    public void setDramaMasterStaffRespList(List<DataMasterStaff> dramaMasterStaffRespList) {
        this.dramaMasterStaffRespList = dramaMasterStaffRespList;
    }

    public void setFansGroupLevelInfoResp(DataFansGroupLevelInfoResp fansGroupLevelInfoResp) {
        this.fansGroupLevelInfoResp = fansGroupLevelInfoResp;
    }

    public void setFansGroupMedalGray(boolean fansGroupMedalGray) {
        isFansGroupMedalGray = fansGroupMedalGray;
    }

    public void setFansGroupMedalWeeklyDone(boolean fansGroupMedalWeeklyDone) {
        isFansGroupMedalWeeklyDone = fansGroupMedalWeeklyDone;
    }

    public void setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
    }

    public void setFansGroupResp(FansGroupResp fansGroupResp) {
        this.fansGroupResp = fansGroupResp;
    }

    public void setFansGroupUpgrade(boolean fansGroupUpgrade) {
        isFansGroupUpgrade = fansGroupUpgrade;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGetNewHonor(boolean getNewHonor) {
        isGetNewHonor = getNewHonor;
    }

    public void setGroupRole(byte groupRole) {
        this.groupRole = groupRole;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public void setGuardianUpgradeTime(long guardianUpgradeTime) {
        this.guardianUpgradeTime = guardianUpgradeTime;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setHaveNoviceMission(boolean haveNoviceMission) {
        this.haveNoviceMission = haveNoviceMission;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setId(long id) {
        // Changes the identity used by equals and hashCode. An instance stored as a hash-based key
        // or set element must not have its id changed while it is stored there.
        this.id = id;
    }

    public void setIdentifyLevelResp(DataRadioDramaMusicianLevel userResp) {
        identifyLevelResp = userResp;
    }

    public void setIncrementFansCount(long incrementFansCount) {
        this.incrementFansCount = incrementFansCount;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIpLocation(String ipLocation) {
        this.ipLocation = ipLocation;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsDramaMaster(int isDramaMaster) {
        this.isDramaMaster = isDramaMaster;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    public void setIsHasBind(int isHasBind) {
        this.isHasBind = isHasBind;
    }

    public void setIsKilaNew(int isKilaNew) {
        this.isKilaNew = isKilaNew;
    }

    public void setIsLegalForThirdLogin(int isLegalForThirdLogin) {
        this.isLegalForThirdLogin = isLegalForThirdLogin;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setIsNicknameSet(int isNicknameSet) {
        this.isNicknameSet = isNicknameSet;
    }

    public void setIsRadioAuthor(int isRadioAuthor) {
        this.isRadioAuthor = isRadioAuthor;
    }

    public void setIsVip(byte isVip) {
        this.isVip = isVip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMinor(boolean minor) {
        isMinor = minor;
    }

    public void setNewChannelUser(boolean newChannelUser) {
        isNewChannelUser = newChannelUser;
    }

    public void setNewUserType(int newUserType) {
        this.newUserType = newUserType;
    }

    public void setNickNameExist(boolean nickNameExist) {
        this.nickNameExist = nickNameExist;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumberInfo(DataBindNumberInfo numberInfo) {
        this.numberInfo = numberInfo;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public void setPasserActivityResp(DataGuardSealActivity passerActivityResp) {
        this.passerActivityResp = passerActivityResp;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPriceLevelLimit(int priceLevelLimit) {
        this.priceLevelLimit = priceLevelLimit;
    }

    public void setPrivilegeResp(DataPrivilegeResp privilegeResp) {
        this.privilegeResp = privilegeResp;
    }

    public void setPrivilegeText(String privilegeText) {
        this.privilegeText = privilegeText;
    }

    public void setProfileCardRespList(List<DataCardDecorBean> profileCardRespList) {
        this.profileCardRespList = profileCardRespList;
    }

    public void setRadioDramaFeedRole(int radioDramaFeedRole) {
        this.radioDramaFeedRole = radioDramaFeedRole;
    }

    public void setRadioDramaMusicianResp(DataRadioDramaMusician radioDramaMusicianResp) {
        this.radioDramaMusicianResp = radioDramaMusicianResp;
    }

    public void setReceiveLevelUpgradeTime(long receiveLevelUpgradeTime) {
        this.receiveLevelUpgradeTime = receiveLevelUpgradeTime;
    }

    public void setRecharge(boolean recharge) {
        isRecharge = recharge;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setRepresentWork(String representWork) {
        this.representWork = representWork;
    }

    public void setRestPlayContentResp(DataRestPlayContentResp restPlayContentResp) {
        this.restPlayContentResp = restPlayContentResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public void setSelfImToken(String selfImToken) {
        this.selfImToken = selfImToken;
    }

    public void setShowRecommendPage(Boolean showRecommendPage) {
        isShowRecommendPage = showRecommendPage;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatisticInfo(DataStaticUserInfo statisticInfo) {
        this.statisticInfo = statisticInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStealthState(boolean stealthState) {
        this.stealthState = stealthState;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTalkerNovelId(long talkerNovelId) {
        this.talkerNovelId = talkerNovelId;
    }

    public void setTalkerStoryStatus(int talkerStoryStatus) {
        this.talkerStoryStatus = talkerStoryStatus;
    }

    public void setTalkerUser(DataTalkerUser talkerUser) {
        this.talkerUser = talkerUser;
    }

    public void setThirdHeadPortraitUrl(String thirdHeadPortraitUrl) {
        this.thirdHeadPortraitUrl = thirdHeadPortraitUrl;
    }

    public void setThirdNickname(String thirdNickname) {
        this.thirdNickname = thirdNickname;
    }

    public void setTxSign(String txSign) {
        this.txSign = txSign;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserBadgeLevelResp(DataUserBadgeLevelResp userBadgeLevelResp) {
        this.userBadgeLevelResp = userBadgeLevelResp;
    }

    public void setUserBrandStationResp(UserBrandStationResp userBrandStationResp) {
        this.userBrandStationResp = userBrandStationResp;
    }

    public void setUserCharacterResp(UserCharacterResp userDescribeResp) {
        this.userDescribeResp = userDescribeResp;
    }

    public void setUserCombinationRespList(List<DataUserCombinationResp> userCombinationRespList) {
        this.userCombinationRespList = userCombinationRespList;
    }

    public void setUserHonorResp(UserHonorResp userHonorResp) {
        this.userHonorResp = userHonorResp;
    }

    public void setUserHonorRespList(List<UserHonorResp> userHonorRespList) {
        this.userHonorRespList = userHonorRespList;
    }

    /**
     * Merges a fetched profile into this instance. Fields not assigned below, such as visitId,
     * remarkName, isVip, the group and room roles and the fans-group data, keep their current
     * values. Most assigned fields take the source value even when it is null. A few are guarded
     * and change only when the source has a value.
     */
    public void setUserInfo(DataLogin login) {
        // The source is dereferenced without a check, so a null argument throws
        // NullPointerException at this first read.
        this.id = login.id;
        this.outerId = login.outerId;
        this.nickname = login.nickname;
        this.headPortraitUrl = login.headPortraitUrl;
        this.source = login.source;
        this.gender = login.gender;
        this.introduction = login.introduction;
        this.status = login.status;
        this.isNicknameSet = login.isNicknameSet;
        this.cellphone = login.cellphone;
        this.backgroundPicUrl = login.backgroundPicUrl;
        // A null or empty signature in the source leaves the current one in place.
        if (!TextUtils.isEmpty(login.getTxSign())) {
            this.txSign = login.txSign;
        }
        this.createTime = login.createTime;
        this.updateTime = login.updateTime;
        this.thirdNickname = login.thirdNickname;
        this.thirdHeadPortraitUrl = login.thirdHeadPortraitUrl;
        this.level = login.level;

        // A null statistics block in the source keeps the existing one.
        if (login.statisticInfo != null) {
            this.statisticInfo = login.statisticInfo;
        }
        this.isAnchor = login.isAnchor;
        this.newUserType = login.newUserType;
        // Copied even when null. Clearing it resets getMemberType to 0 and can change isPayVipUser
        // and isExperienceMember.
        this.privilegeResp = login.getPrivilegeResp();
        this.canSetChapterPrice = login.getCanSetChapterPrice();
        this.priceLevelLimit = login.getPriceLevelLimit();
        this.praiseCount = login.getPraiseCount();
        // Lists are assigned by reference, so this instance and the source share the same list
        // objects afterwards.
        this.userHonorRespList = login.getUserHonorRespList();
        if (login.getUserCharacterResp() != null) {
            this.userDescribeResp = login.getUserCharacterResp();
        }
        this.isGetNewHonor = login.isGetNewHonor();
        this.birthday = login.getBirthday();
        this.isNewUser = login.getIsNewUser();
        this.isNewChannelUser = login.isNewChannelUser();
        this.isRecharge = login.isRecharge();
        this.isHasBind = login.getIsHasBind();
        // The knead-face model is kept when the source has none.
        if (login.getUserKneadFaceResp() != null) {
            this.userKneadFaceResp = login.getUserKneadFaceResp();
        }
        this.userMedalInfoResp = login.getUserMedalInfoResp();
        this.avatarFrameList = login.getAvatarFrameList();
        this.voucherRespList = login.getVoucherRespList();
        // Copied even when null. Clearing it makes isNobleUser false and getNobleId return 0.
        this.userNobleResp = login.getUserNobleResp();
        this.userRankResp = login.getUserRankResp();
        this.isMinor = login.isMinor();
        this.isDramaMaster = login.isDramaMaster;
        this.userMusicianLevelResp = login.userMusicianLevelResp;
        this.backgroundPicResp = login.backgroundPicResp;

        this.userMarkLevelResp = login.getUserMarkLevelResp();
        this.passerActivityResp = login.getPasserActivityResp();
        this.radioDramaMusicianResp = login.getRadioDramaMusicianResp();
        this.identifyLevelResp = login.getIdentifyLevelResp();
        // A null or empty token in the source keeps the current token.
        if (!TextUtils.isEmpty(login.getSelfImToken())) {
            this.selfImToken = login.getSelfImToken();
        }

        this.areaSource = login.areaSource;
    }

    public void setUserKneadFaceResp(DataSingleVirtualModel userKneadFaceResp) {
        this.userKneadFaceResp = userKneadFaceResp;
    }

    public void setUserMarkLevelResp(DataEntertainmentMarkLevel dataMarkLevel) {
        this.userMarkLevelResp = dataMarkLevel;
    }

    public void setUserMedalInfoResp(List<DataUserMedal> userMedalInfoResp) {
        this.userMedalInfoResp = userMedalInfoResp;
    }

    public void setUserMusicianLevelResp(DataMusician dataUserMusicianLevel) {
        this.userMusicianLevelResp = dataUserMusicianLevel;
    }

    public void setUserNobleResp(DataNoble userNobleResp) {
        this.userNobleResp = userNobleResp;
    }

    public void setUserRankResp(DataUserRank userRankResp) {
        this.userRankResp = userRankResp;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setVirtualUser(boolean virtualUser) {
        isVirtualUser = virtualUser;
    }

    /**
     * Changes identity only for instances whose id is 0 or negative, because only then do equals
     * and hashCode read the visit id.
     */
    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    public void setVoucherRespList(List<DataVoucherRespList> reqList) {
        this.voucherRespList = reqList;
    }

    @Override
    public String toString() {
        // Reads fields directly, so a null nickname prints as null rather than the empty string
        // getNickname returns. Nested objects print through their own toString. Some fields, such
        // as passerActivityResp and albumAchievementInfo, are not included.
        return "DataLogin{"
                + "id=" + id
                + ", outerId='" + outerId + '\''
                + ", nickname='" + nickname + '\''
                + ", remarkName='" + remarkName + '\''
                + ", headPortraitUrl='" + headPortraitUrl + '\''
                + ", source=" + source
                + ", gender=" + gender
                + ", introduction='" + introduction + '\''
                + ", status=" + status
                + ", isNicknameSet=" + isNicknameSet
                + ", cellphone='" + cellphone + '\''
                + ", txSign='" + txSign + '\''
                + ", createTime=" + createTime
                + ", updateTime=" + updateTime
                + ", thirdNickname='" + thirdNickname + '\''
                + ", thirdHeadPortraitUrl='" + thirdHeadPortraitUrl + '\''
                + ", isVip=" + isVip
                + ", vipInfo='" + vipInfo + '\''
                + ", level=" + level
                + ", isManager=" + isManager
                + ", nickNameExist=" + nickNameExist
                + ", canSetChapterPrice=" + canSetChapterPrice
                + ", priceLevelLimit=" + priceLevelLimit
                + ", isNewUser=" + isNewUser
                + ", isNewChannelUser=" + isNewChannelUser
                + ", isRecharge=" + isRecharge
                + ", isHasBind=" + isHasBind
                + ", selfImToken='" + selfImToken + '\''
                + ", groupRole=" + groupRole
                + ", chatRoomRole=" + chatRoomRole
                + ", isGuest=" + isGuest
                + ", roomResp=" + roomResp
                + ", ageDesc='" + ageDesc + '\''
                + ", constellationDesc='" + constellationDesc + '\''
                + ", talkerUser=" + talkerUser
                + ", talkerId='" + talkerId + '\''
                + ", isKilaNew=" + isKilaNew
                + ", registering=" + registering
                + ", cardResp=" + cardResp
                + ", incrementFansCount=" + incrementFansCount
                + ", tags='" + tags + '\''
                + ", isFollowed=" + isFollowed
                + ", isAnchor=" + isAnchor
                + ", badgeUrl='" + badgeUrl + '\''
                + ", birthday='" + birthday + '\''
                + ", domain='" + domain + '\''
                + ", age=" + age
                + ", newUserType=" + newUserType
                + ", privilegeResp=" + privilegeResp
                + ", backgroundPicUrl='" + backgroundPicUrl + '\''
                + ", privilegeText='" + privilegeText + '\''
                + ", receiveLevelUpgradeTime=" + receiveLevelUpgradeTime
                + ", guardianUpgradeTime=" + guardianUpgradeTime
                + ", praiseCount=" + praiseCount
                + ", userHonorRespList=" + userHonorRespList
                + ", userDescribeResp=" + userDescribeResp
                + ", isGetNewHonor=" + isGetNewHonor
                + ", isShowRecommendPage=" + isShowRecommendPage
                + ", recommendation='" + recommendation + '\''
                + ", isBuyFansGroup=" + isBuyFansGroup
                + ", fansGroupName='" + fansGroupName + '\''
                + ", styleId=" + styleId
                + ", guardLevel=" + guardLevel
                + ", userHonorResp=" + userHonorResp
                + ", fansGroupLevelInfoResp=" + fansGroupLevelInfoResp
                + ", userKneadFaceResp=" + userKneadFaceResp
                + ", registered=" + registered
                + ", userMedalInfoResp=" + userMedalInfoResp
                + ", voucherRespList=" + voucherRespList
                + ", userRankResp=" + userRankResp
                + ", stealthState=" + stealthState
                + ", currentUser=" + currentUser
                + ", talkerNovelId=" + talkerNovelId
                + ", isLetter=" + isLetter
                + ", talkerStoryStatus=" + talkerStoryStatus
                + ", hasKneadFace=" + hasKneadFace
                + ", numberInfo=" + numberInfo
                + ", talkerStoryPick=" + talkerStoryPick
                + ", city='" + city + '\''
                + ", isVirtualUser=" + isVirtualUser
                + ", isRadioAuthor=" + isRadioAuthor
                + ", isFansGroupMedalGray=" + isFansGroupMedalGray
                + ", isFansGroupMedalWeeklyDone=" + isFansGroupMedalWeeklyDone
                + ", userCombinationRespList=" + userCombinationRespList
                + ", userBrandStationResp=" + userBrandStationResp
                + ", radioDramaFeedRole=" + radioDramaFeedRole
                + ", userNobleResp=" + userNobleResp
                + ", userMusicianLevelResp=" + userMusicianLevelResp
                + ", userMarkLevelResp=" + userMarkLevelResp
                + ", isMinor=" + isMinor
                + ", isDramaMaster=" + isDramaMaster
                + ", dramaMasterStaffRespList=" + dramaMasterStaffRespList
                + ", dramaMasterLevelInfo=" + dramaMasterLevelInfo
                + ", representWork='" + representWork + '\''
                + ", statisticInfo=" + statisticInfo
                + ", haveNoviceMission=" + haveNoviceMission
                + ", avatarFrameList=" + avatarFrameList
                + ", fansGroupResp=" + fansGroupResp
                + ", isLegalForThirdLogin=" + isLegalForThirdLogin
                + ", guildName='" + guildName + '\''
                + ", ipLocation='" + ipLocation + '\''
                + ", profileCardRespList=" + profileCardRespList
                + ", backgroundPicResp=" + backgroundPicResp
                + ", areaSource=" + areaSource
                + '}';
    }
}

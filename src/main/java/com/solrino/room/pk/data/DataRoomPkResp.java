/*
 * Holds one PK match snapshot: match-wide fields, sponsor and opponent fields, and an optional
 * per-anchor list in pkBattlesResp. handleData turns this into a single list. For the two-person
 * business type it builds the list from the sponsor and opponent fields. For the multi-person type
 * it moves the current anchor's entry to the front. Most lookup methods read only that list, so
 * they return 0, null or false until handleData or setPkBattlesResp has filled it. The `state`
 * field uses one set of codes, and isPkStateDelay maps them to a second set of step numbers to
 * compare how far two states have progressed.
 */
package com.solrino.room.pk.data;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.gift.DataRoomPetSkill;
import com.solrino.data.gift.wall.DataPKScoreResp;
import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.data.pk.DataPlayerPkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements BaseData and keeps all values in plain fields, so only the methods that read
 * pkBattlesResp depend on call order. The constant groups below use overlapping numbers for
 * different fields, so check which field a constant is compared against before reusing it.
 */
public class DataRoomPkResp implements BaseData {
    public static final int FRIEND_PK_TYPE_NEW = 5; // 新链接玩法pk，多人PK

    /**
     * Step numbers that give the progression order used by getPkStateMappingStep. They are not the
     * values stored in `state`; for example PK_CANCEL is 2 but its step is 3, so never compare
     * `state` with these directly.
     */
    public static final int PK_SPONSOR_STEP = 1; // pk 邀约状态
    public static final int PK_CANCEL_STEP = 3; // pk 取消状态
    public static final int PK_END_STEP = 5; // pk 结束状态
    public static final int PK_VOICE_STEP = 6; // pk语音切换状态
    public static final int PK_HANG_UP_STEP = 7; // pk挂机状态
    public static final int PK_ING_STEP = 4; // pk 已PK状态
    public static final int PK_PREPARING_STEP = 2; // 等待开始状态

    /**
     * Values of fogStatus. 0 means no fog (see noFog). Any value other than 0, 1 or 2 makes
     * isHasFog, isHasRaceTalentFog and noFog all return false.
     */
    private static final int IS_HAS_FOG_STATUS = 1; // 有迷雾
    private static final int IS_HAS_RACE_TALENT_FOG_STATUS = 2; // 有种族天赋迷雾
    /**
     * Compared with `pattern`, not `bizType`, by isConnectVoiceType. It shares the value space
     * with RANDOM_PK_TYPE_NEW (3) and FRIEND_PK_TYPE_NEW (5).
     */
    public static final int VOICE_CONNECT_PATTERN = 4; // pk玩法 语音打断
    /**
     * Compared with `bizType` by isTwoPKType and isMultiPkType. That choice decides which branch
     * handleData takes.
     */
    public static final int PK_BIZ_TYPE_TWO_PK_TYPE = 1; // pk业务类型 2人pk
    public static final int PK_BIZ_TYPE_MULTI_PK_TYPE = 2; // pk业务类型 多人pk
    public static final int RANDOM_PK_TYPE_NEW = 3;   //随机pk
    public static final int PK_BIZ_TYPE_FRIEND_PK_TYPE = 100; // pk业务类型 想玩 pk

    /**
     * State codes stored in `state` and tested by the isPK*State methods. Their numeric order is
     * not the progression order; for example PK_PREPARING is 8 but maps to step 2.
     */
    public static final int PK_SPONSOR = 1; // pk 邀约状态
    public static final int PK_CANCEL = 2; // pk 取消状态
    public static final int PK_ING = 3; // pk 已PK状态
    public static final int PK_END = 4; // pk 结束状态
    public static final int PK_VOICE = 7; // pk语音切换状态
    public static final int PK_HANG_UP = 5; // pk挂机状态
    public static final int PK_PREPARING = 8; // 等待开始状态

    public static final int PK_RESULT_PIE = 0; // PK 结果 ：平局
    public static final int PK_RESULT_HOST_WIN = 1; // PK 结果 ：主播胜
    public static final int PK_RESULT_GUEST_WIN = 2; // PK 结果 ：主播败

    /**
     * Values of killState, read by isKillBeforeState, isKillReadyState and isKillStartState. Any
     * other value makes all three return false.
     */
    public static final int PK_KILL_NOT_START = 0; // PK 血战状态：未开始血战
    public static final int PK_KILL_READY = 1; // PK 血战状态：血战准备状态
    public static final int PK_KILL_STARTED = 2; // PK 血战状态：血战开始状态

    private long pkId;              // PK场次id
    private long sponsorUid;        // pk发起方UID
    private int sponsorIntUid;      // pk发起方服务器池号
    private long sponsorItemId;     // pk发起方直播间id
    private boolean voiceIntercommunicate;  // pk发起方语音打通状态
    private long opponentUid;       // pk 被邀约方UID
    private int opponentIntUid;     // pk 被邀约方服务器池号
    private long opponentItemId;    // pk 被邀约方直播间id
    private long sponsorScore;      // pk发起方score
    private long opponentScore;     // pkb被邀约方 score
    private int pattern;            // pk 模式, 3=新随机视频链接，4=连麦，5=友情七夕
    private int bizType;            // pk 业务类型 1=2人pk 2=多人pk 其他继续
    private int duration;           // pk 时长
    private long createTime;        // pk创建时间
    private long startTime;         // pk开始时间
    private long endTime;           // pk结束时间
    /**
     * Holds the PK_* state codes (PK_SPONSOR through PK_PREPARING), not the *_STEP values.
     */
    private int state;                  // pk状态: 1=邀约，2=取消，3=PK中，4=PK结束
    private long winner;                // pk结果：0=平局，1=主播赢，2＝观众赢 主播： 胜利者uid或服务器id
    private DataPkUserInfo sponsorUserInfo;         // pk发起方信息
    private DataPlayerPkInfo sponsorUserPkResp;     // pk发起方PK信息
    private DataPkUserInfo opponentUserInfo;        // pk被邀约方信息
    private DataPlayerPkInfo opponentUserPkResp;    // pk被邀约方PK信息
    private List<DataPKPropDetail> sponsorPropSlot;
    private List<DataPKPropDetail> opponentPropSlot;
    /**
     * Server clock value carried in the snapshot. isDoubleBonusEnd compares against this stored
     * value, not against the device clock, so the result stays fixed until a new value is set.
     */
    private long serverSysTime;     //当前服务器时间
    private int fogStatus;                  // 是否有迷雾
    private DataPkLottieResp pkLottieResp;

    private DataPkUserInfo lastMvpUser;  //  上一场mvp
    private DataPkUserInfo mvpUserInfo;
    private long mvpGoodsId;
    private int mvpGoodsNum;
    private String mvpGoodsName;
    private DataPkUserInfo closeToMvpUser; //  附近

    private DataRoomPetSkill sponsorPetSkillResp;//发起方挑战技能信息
    private DataRoomPetActivity sponsorPetActivityResp;//发起方进行中活动等级信息
    private DataRoomPetSkill opponentPetSkillResp;//被邀方挑战技能信息
    private DataRoomPetActivity opponentPetActivityResp;//被邀方进行中活动等级信息



    private String opponentBackPicUrl;
    /**
     * handleData copies this onto the entry for the side that is not the current anchor, together
     * with opponentBackPicUrl.
     */
    private boolean isFollowOppAnchor;// 自己是否关注对方

    /**
     * Copied into both two-person entries by handleData.
     */
    private int roomPkLineSwitchState;//1=直播，2=视频，3=图片
    private List<DataPkUserInfo> sponsorContributeTopN;
    private List<DataPkUserInfo> opponentContributeTopN;
    private boolean isIMType;
    private DataPKScoreResp sponsorChangeScoreResp;//发起方主播的分数变化
    private DataPKScoreResp opponentChangeScoreResp;//被邀约方的分数变化
    /**
     * Device time in milliseconds, written at the end of each handleData call.
     */
    private long updateLocalTime;//更新时间
    private int completeFirstSendDoubleNum;//pk第一次获得双倍礼物数量
    private long killUid;
    private long killStartTime;
    private long killReadyTime;
    private long killEndTime;
    private long killScore;
    private int killState;
    /**
     * Compared directly with serverSysTime by isDoubleBonusEnd, so both must share the same time
     * base.
     */
    private long pkFirstSendDoubleEndTime; // 首次pk送双倍礼物结束时间
    private boolean isCompleteFirstSendDouble;//是否完成pk首次送双倍礼物
    private long pkPunishEndTime;//pk惩罚倒计时
    private int lastMvpCnt;
    private int winNewStreakCount;

    /// 多人pk
    @Nullable
    private List<DataPkBattlesResp> pkBattlesResp; // 总的参加血战的所有主播信息，包含每个主播具体信息

    /// 新抢位机制
    private ArrayList<PetReplaceSupportResp> petReplaceSupportRespList;


    // 2人pk 更新指定主播的背景图和关注状态
    public void handle2PkModelData(long upUid, String upBackUrl, int upIsFllow) {
        // Only acts for the two-person business type. The entry is looked up by uid in
        // pkBattlesResp, so the call changes nothing if handleData has not built the list yet or
        // if upUid is not in it.
        if (isTwoPKType()) {
            DataPkBattlesResp pkBattlesResp = getCurrentHostInfoByUid(upUid);
            if (pkBattlesResp != null) {
                pkBattlesResp.setBackPicUrl(upBackUrl);
                // Only 0 means not following; any other value, such as 1 or -1, sets follow to
                // true.
                if (upIsFllow == 0) {
                    pkBattlesResp.setFollow(false);
                } else {
                    pkBattlesResp.setFollow(true);
                }
            }
        }
    }

    // 2人pk模式 重新给 pkBattlesResp赋值
    public void handleData(long curAnchorUid) {
        // Replaces the whole list on every call, so any values set earlier on the old entries, for
        // example by handle2PkModelData, are lost.
        if (isTwoPKType()) {
            pkBattlesResp = new ArrayList<>();
            // Sponsor entry. voiceIntercommunicate, createTime and roomPkLineSwitchState are
            // match-wide fields copied into both entries, so the two entries always agree on them.
            DataPkBattlesResp pk1 = new DataPkBattlesResp();
            pk1.setUid(sponsorUid);
            pk1.setIntUid(sponsorIntUid);
            pk1.setItemId(sponsorItemId);
            pk1.setVoiceIntercommunicate(voiceIntercommunicate);
            pk1.setScore(sponsorScore);
            pk1.setCreateTime(createTime);
            pk1.setUserResp(sponsorUserInfo);
            pk1.setUserPkResp(sponsorUserPkResp);
            pk1.setUserPropSlot(sponsorPropSlot);
            pk1.setPkLineSwitchState(roomPkLineSwitchState);
            pk1.setContributeTopN(sponsorContributeTopN);
            pk1.setPetActivityResp(sponsorPetActivityResp);
            pk1.setPetSkillResp(sponsorPetSkillResp);
            pk1.setAnchorPkChangeScoreResp(sponsorChangeScoreResp);
            // Opponent entry, built from the opponent* fields in the same way as the sponsor
            // entry.
            DataPkBattlesResp pk2 = new DataPkBattlesResp();
            pk2.setUid(opponentUid);
            pk2.setIntUid(opponentIntUid);
            pk2.setItemId(opponentItemId);
            pk2.setVoiceIntercommunicate(voiceIntercommunicate);
            pk2.setScore(opponentScore);
            pk2.setCreateTime(createTime);
            pk2.setUserResp(opponentUserInfo);
            pk2.setUserPkResp(opponentUserPkResp);
            pk2.setUserPropSlot(opponentPropSlot);
            pk2.setPkLineSwitchState(roomPkLineSwitchState);
            pk2.setContributeTopN(opponentContributeTopN);
            pk2.setPetActivityResp(opponentPetActivityResp);
            pk2.setPetSkillResp(opponentPetSkillResp);
            pk2.setAnchorPkChangeScoreResp(opponentChangeScoreResp);
            // Puts the current anchor's side at index 0 and the other side at index 1; only the
            // index-1 entry gets the follow flag and background URL. Example: sponsor 100,
            // opponent 200, curAnchorUid 200 gives [200, 100], with 100 carrying
            // isFollowOppAnchor. Any uid other than the sponsor's, including 0, takes the else
            // branch and puts the opponent first.
            if (curAnchorUid == sponsorUid) {
                pkBattlesResp.add(pk1);
                pk2.setFollow(isFollowOppAnchor);
                pk2.setBackPicUrl(opponentBackPicUrl);
                pkBattlesResp.add(pk2);
            } else {
                pkBattlesResp.add(pk2);
                pk1.setFollow(isFollowOppAnchor);
                pk1.setBackPicUrl(opponentBackPicUrl);
                pkBattlesResp.add(pk1);
            }
        } else {
            // 多人pk
            if (isMultiPkType()) {
                // A null list is left as null here, unlike the two-person branch, which always
                // creates one.
                if (pkBattlesResp != null) {
                    DataPkBattlesResp pkArtCur = getCurrentHostInfoByUid(curAnchorUid);
                    // idx 0 means the anchor is already first, and -1 means it was not found; both
                    // leave the list unchanged. Otherwise, removing and inserting at 0 keeps the
                    // others in order, so [A, B, C] with C current becomes [C, A, B].
                    int idx = pkBattlesResp.indexOf(pkArtCur);
                    if (idx > 0) {
                        pkBattlesResp.remove(idx);
                        pkBattlesResp.add(0, pkArtCur);
                    }
                }
            }
        }
        // Set even when neither branch changed anything, for example when bizType is neither 1 nor
        // 2.
        updateLocalTime = System.currentTimeMillis();
    }

    /**
     * 首次送礼翻倍 时间限制
     */
    public boolean isDoubleBonusEnd() {
        // Returns true while the end time has not passed the stored server time, and equal values
        // count as true. Example: end 5000 and server 4000 gives true; end 3000 and server 4000
        // gives false.
        return pkFirstSendDoubleEndTime >= serverSysTime;
    }

    /**
     * Reads bizType, while isFriendPkType and isRandomPkType read `pattern`, so one match can pass
     * checks from both groups.
     */
    public boolean isTwoPKType() {
        return bizType == PK_BIZ_TYPE_TWO_PK_TYPE;
    }

    public boolean isMultiPkType() {
        return bizType == PK_BIZ_TYPE_MULTI_PK_TYPE;
    }

    public boolean isFriendPkType() {
        return pattern == FRIEND_PK_TYPE_NEW;
    }

    public boolean isRandomPkType() {
        return pattern == RANDOM_PK_TYPE_NEW;
    }

    /**
     * 2人pk
     */
    public boolean isTwoPkNum() {
        // Counts list entries regardless of bizType. A null list gives false here and in
        // isMultiPkNum.
        if ((pkBattlesResp != null && pkBattlesResp.size() == 2)) {
            return true;
        }
        return false;
    }

    /**
     * 2人以上pk
     */
    public boolean isMultiPkNum() {
        // True only for more than two entries, so a list of 0, 1 or 2 entries is never multi by
        // this count.
        return pkBattlesResp != null && pkBattlesResp.size() > 2;
    }

    public boolean isPKSponsorState() {
        return state == PK_SPONSOR;
    }

    public boolean isPkPreparing() {
        return state == PK_PREPARING;
    }

    public boolean isPKCancelState() {
        return state == PK_CANCEL;
    }

    /**
     * 是否是没准备好前的状态
     */
    public boolean isKillBeforeState() {
        return killState == PK_KILL_NOT_START;
    }

    /**
     * 是否是血战准备状态
     */
    public boolean isKillReadyState() {
        return killState == PK_KILL_READY;
    }

    /**
     * 是否是血战开始状态
     */
    public boolean isKillStartState() {
        return killState == PK_KILL_STARTED;
    }


    /**
     * 是否是PK中的状态
     */
    public boolean isPKingState() {
        return state == PK_ING;
    }

    /**
     * 是否是PK结束的状态
     */
    public boolean isPKEndState() {
        return state == PK_END;
    }

    /**
     * 是否PK 语音切换
     */
    public boolean isPKVoiceState() {
        return state == PK_VOICE;
    }

    /**
     * 是否PK 挂机
     */
    public boolean isPKHangUpState() {
        return state == PK_HANG_UP;
    }

    /**
     * 是否是跨房间的pk状态
     * pk中 pk结束 语音切换 都是跨房间的pk
     */
    public boolean isPKCrossRoomState() {
        // Hang-up, sponsor, cancel and preparing states are not counted as cross-room.
        return isPKingState() || isPKEndState() || isPKVoiceState();
    }

    public boolean isInitiator(long uid) {//判断该用户是否是发起方
        return uid == sponsorUid;
    }

    /**
     * 是否存在本地主播所在信息
     *
     * @param curHostUid
     * @return true 存在 或者 2人pk
     */
    public boolean isLocalHostExistMultiModel(long curHostUid) {
        // Returns true if the match is not multi-person, or if the uid is 0 or negative, so the
        // lookup only runs for a positive uid in a multi-person match. Example: multi type with
        // uid 55 not in the list gives false.
        return !isMultiPkType() || curHostUid <= 0 || getCurrentHostInfoByUid(curHostUid) != null;
    }

    public boolean isIMType() {
        return isIMType;
    }

    public void setIMType(boolean IMType) {
        isIMType = IMType;
    }


    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public long getSponsorUid() {
        return sponsorUid;
    }

    public void setSponsorUid(long sponsorUid) {
        this.sponsorUid = sponsorUid;
    }

    public int getSponsorIntUid() {
        return sponsorIntUid;
    }

    public void setSponsorIntUid(int sponsorIntUid) {
        this.sponsorIntUid = sponsorIntUid;
    }

    public void setSponsorItemId(long sponsorItemId) {
        this.sponsorItemId = sponsorItemId;
    }

    public void setVoiceIntercommunicate(boolean voiceIntercommunicate) {
        this.voiceIntercommunicate = voiceIntercommunicate;
    }

    /**
     * A null list gives false and an empty list gives true. Null entries are skipped, and the
     * first entry that is not intercommunicating returns false at once.
     */
    public boolean isAllVoiceIntercommunicate() {
        boolean allVoiceIntercommunicate;
        if (pkBattlesResp != null) {
            for (DataPkBattlesResp battlesResp : pkBattlesResp) {
                if (battlesResp != null && !battlesResp.isVoiceIntercommunicate()) {
                    return false;
                }
            }
            allVoiceIntercommunicate = true;
        } else {
            allVoiceIntercommunicate = false;
        }
        return allVoiceIntercommunicate;
    }

    public void setOpponentUid(long opponentUid) {
        this.opponentUid = opponentUid;
    }

    public int getOpponentIntUid() {
        return opponentIntUid;
    }

    public void setOpponentIntUid(int opponentIntUid) {
        this.opponentIntUid = opponentIntUid;
    }

    public void setOpponentItemId(long opponentItemId) {
        this.opponentItemId = opponentItemId;
    }

    public long getSponsorScore() {
        return sponsorScore;
    }

    public void setSponsorScore(long sponsorScore) {
        this.sponsorScore = sponsorScore;
    }

    public long getOpponentScore() {
        return opponentScore;
    }

    public void setOpponentScore(long opponentScore) {
        this.opponentScore = opponentScore;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getWinner() {
        return winner;
    }

    public void setWinner(long winner) {
        this.winner = winner;
    }

    public long getServerSysTime() {
        return serverSysTime;
    }

    public void setServerSysTime(long serverSysTime) {
        this.serverSysTime = serverSysTime;
    }

    public DataPkUserInfo getSponsorUserInfo() {
        return sponsorUserInfo;
    }

    public void setSponsorUserInfo(DataPkUserInfo sponsorUserInfo) {
        this.sponsorUserInfo = sponsorUserInfo;
    }

    public DataPkUserInfo getOpponentUserInfo() {
        return opponentUserInfo;
    }

    public void setOpponentUserInfo(DataPkUserInfo opponentUserInfo) {
        this.opponentUserInfo = opponentUserInfo;
    }

    public void setSponsorUserPkResp(DataPlayerPkInfo sponsorUserPkResp) {
        this.sponsorUserPkResp = sponsorUserPkResp;
    }

    public void setOpponentUserPkResp(DataPlayerPkInfo opponentUserPkResp) {
        this.opponentUserPkResp = opponentUserPkResp;
    }

    public void setSponsorPropSlot(List<DataPKPropDetail> sponsorPropSlot) {
        this.sponsorPropSlot = sponsorPropSlot;
    }

    public void setOpponentPropSlot(List<DataPKPropDetail> opponentPropSlot) {
        this.opponentPropSlot = opponentPropSlot;
    }

    public int getFogStatus() {
        return fogStatus;
    }

    public void setFogStatus(int fogStatus) {
        this.fogStatus = fogStatus;
    }

    /**
     * Exact match on 1; fog and race-talent fog are separate values, not bit flags.
     */
    public boolean isHasFog() {
        return fogStatus == IS_HAS_FOG_STATUS;
    }

    public boolean isHasRaceTalentFog() {
        return fogStatus == IS_HAS_RACE_TALENT_FOG_STATUS;
    }

    public boolean noFog() {
        return fogStatus == 0;
    }

    public boolean isConnectVoiceType() {
        return pattern == VOICE_CONNECT_PATTERN;
    }

    public DataPkLottieResp getPkLottieResp() {
        return pkLottieResp;
    }

    public void setPkLottieResp(DataPkLottieResp pkLottieResp) {
        this.pkLottieResp = pkLottieResp;
    }

    public DataPkUserInfo getLastMvpUser() {
        return lastMvpUser;
    }

    public void setLastMvpUser(DataPkUserInfo lastMvpUser) {
        this.lastMvpUser = lastMvpUser;
    }

    public DataPkUserInfo getMvpUserInfo() {
        return mvpUserInfo;
    }

    public void setMvpUserInfo(DataPkUserInfo mvpUserInfo) {
        this.mvpUserInfo = mvpUserInfo;
    }

    public long getMvpGoodsId() {
        return mvpGoodsId;
    }

    public void setMvpGoodsId(long mvpGoodsId) {
        this.mvpGoodsId = mvpGoodsId;
    }

    public int getMvpGoodsNum() {
        return mvpGoodsNum;
    }

    public void setMvpGoodsNum(int mvpGoodsNum) {
        this.mvpGoodsNum = mvpGoodsNum;
    }

    public String getMvpGoodsName() {
        return mvpGoodsName;
    }

    public void setMvpGoodsName(String mvpGoodsName) {
        this.mvpGoodsName = mvpGoodsName;
    }

    public DataPkUserInfo getCloseToMvpUser() {
        return closeToMvpUser;
    }

    public void setCloseToMvpUser(DataPkUserInfo closeToMvpUser) {
        this.closeToMvpUser = closeToMvpUser;
    }

    /**
     * Only checks that the MVP user object is present; mvpGoodsId and the other MVP fields are not
     * consulted.
     */
    public boolean isHasMvp() {
        return mvpUserInfo != null;
    }


    public void setOpponentBackPicUrl(String opponentBackPicUrl) {
        this.opponentBackPicUrl = opponentBackPicUrl;
    }

    public boolean isFollowOppAnchor() {
        return isFollowOppAnchor;
    }

    public void setFollowOppAnchor(boolean followOppAnchor) {
        isFollowOppAnchor = followOppAnchor;
    }

    public void setRoomPkLineSwitchState(int roomPkLineSwitchState) {
        this.roomPkLineSwitchState = roomPkLineSwitchState;
    }

    public List<DataPkUserInfo> getSponsorContributeTopN() {
        return sponsorContributeTopN;
    }

    public void setSponsorContributeTopN(List<DataPkUserInfo> sponsorContributeTopN) {
        this.sponsorContributeTopN = sponsorContributeTopN;
    }

    public List<DataPkUserInfo> getOpponentContributeTopN() {
        return opponentContributeTopN;
    }

    public void setOpponentContributeTopN(List<DataPkUserInfo> opponentContributeTopN) {
        this.opponentContributeTopN = opponentContributeTopN;
    }

    public DataPKScoreResp getSponsorChangeScoreResp() {
        return sponsorChangeScoreResp;
    }

    public void setSponsorChangeScoreResp(DataPKScoreResp sponsorChangeScoreResp) {
        this.sponsorChangeScoreResp = sponsorChangeScoreResp;
    }

    public DataPKScoreResp getOpponentChangeScoreResp() {
        return opponentChangeScoreResp;
    }

    public void setOpponentChangeScoreResp(DataPKScoreResp opponentChangeScoreResp) {
        this.opponentChangeScoreResp = opponentChangeScoreResp;
    }

    public long getUpdateLocalTime() {
        return updateLocalTime;
    }

    public void setUpdateLocalTime(long updateLocalTime) {
        this.updateLocalTime = updateLocalTime;
    }

    public boolean isCompleteFirstSendDouble() {
        return isCompleteFirstSendDouble;
    }

    public void setCompleteFirstSendDouble(boolean completeFirstSendDouble) {
        isCompleteFirstSendDouble = completeFirstSendDouble;
    }

    public int getCompleteFirstSendDoubleNum() {
        return completeFirstSendDoubleNum;
    }

    public void setCompleteFirstSendDoubleNum(int completeFirstSendDoubleNum) {
        this.completeFirstSendDoubleNum = completeFirstSendDoubleNum;
    }

    public long getPkFirstSendDoubleEndTime() {
        return pkFirstSendDoubleEndTime;
    }

    public void setPkFirstSendDoubleEndTime(long pkFirstSendDoubleEndTime) {
        this.pkFirstSendDoubleEndTime = pkFirstSendDoubleEndTime;
    }

    public long getPkPunishEndTime() {
        return pkPunishEndTime;
    }

    public void setPkPunishEndTime(long pkPunishEndTime) {
        this.pkPunishEndTime = pkPunishEndTime;
    }

    public int getLastMvpCnt() {
        return lastMvpCnt;
    }

    public void setLastMvpCnt(int lastMvpCnt) {
        this.lastMvpCnt = lastMvpCnt;
    }

    public int getWinNewStreakCount() {
        return winNewStreakCount;
    }

    public void setWinNewStreakCount(int winNewStreakCount) {
        this.winNewStreakCount = winNewStreakCount;
    }

    public long getKillUid() {
        return killUid;
    }

    public void setKillUid(long killUid) {
        this.killUid = killUid;
    }

    public long getKillStartTime() {
        return killStartTime;
    }

    public void setKillStartTime(long killStartTime) {
        this.killStartTime = killStartTime;
    }

    public long getKillReadyTime() {
        return killReadyTime;
    }

    public void setKillReadyTime(long killReadyTime) {
        this.killReadyTime = killReadyTime;
    }

    public long getKillEndTime() {
        return killEndTime;
    }

    public void setKillEndTime(long killEndTime) {
        this.killEndTime = killEndTime;
    }

    public long getKillScore() {
        return killScore;
    }

    public void setKillScore(long killScore) {
        this.killScore = killScore;
    }

    public int getKillState() {
        return killState;
    }

    public void setKillState(int killState) {
        this.killState = killState;
    }

    // ************************************** 多人pk重构 *****************************************

    public void setPkBattlesResp(List<DataPkBattlesResp> pkBattlesResp) {
        this.pkBattlesResp = pkBattlesResp;
    }

    /**
     * 2人pk 取列表第一位主播的用户id
     */
    public long getCurrentHostOf2PkUid() {
        // Needs at least two entries and returns the id from the index-0 entry's user info, not
        // the entry's uid field. It falls back to 0 when the list is too short or the entry or its
        // user info is null. Index 0 is the current anchor only after handleData has ordered the
        // list.
        long curHostOf2PkUid = 0L;
        if (pkBattlesResp != null && pkBattlesResp.size() > 1) {
            DataPkBattlesResp pkBattlesResp = this.pkBattlesResp.get(0);
            if (pkBattlesResp != null) {
                DataPkUserInfo userInfo = pkBattlesResp.getUserResp();
                if (userInfo != null) {
                    curHostOf2PkUid = userInfo.getId();
                }
            }
        }
        return curHostOf2PkUid;
    }

    /**
     * 2人pk 取列表第二位主播的用户id
     */
    public long getOtherHostOf2PkUid() {
        // Same rules as getCurrentHostOf2PkUid, but reads the index-1 entry.
        long otherHostOf2PkUid = 0L;
        if (pkBattlesResp != null && pkBattlesResp.size() > 1) {
            DataPkBattlesResp pkBattlesResp = this.pkBattlesResp.get(1);
            if (pkBattlesResp != null) {
                DataPkUserInfo userInfo = pkBattlesResp.getUserResp();
                if (userInfo != null) {
                    otherHostOf2PkUid = userInfo.getId();
                }
            }
        }
        return otherHostOf2PkUid;
    }

    /**
     * 返回2人pk场景 另外一方
     */
    public DataPkBattlesResp getOtherHostInfoOf2PkSceneById(long curHostUid) {
        // Returns the first non-null entry whose uid differs from curHostUid. With more than two
        // entries only that first one is returned, and with no other entry the result is null.
        if (pkBattlesResp != null) {
            for (DataPkBattlesResp pkBattlesResp : this.pkBattlesResp) {
                if (pkBattlesResp != null && pkBattlesResp.getUid() != curHostUid) {
                    return pkBattlesResp;
                }
            }
        }
        return null;
    }

    /**
     * 返回 2人pk场景 另外一方
     */
    public DataPkBattlesResp getOtherHostInfoOf2PkSceneByRoomId(long curHostRoomId) {
        // Same as the uid version, but compares the entry's itemId with the room id.
        if (pkBattlesResp != null) {
            for (DataPkBattlesResp pkBattlesResp : this.pkBattlesResp) {
                if (pkBattlesResp != null && pkBattlesResp.getItemId() != curHostRoomId) {
                    return pkBattlesResp;
                }
            }
        }
        return null;
    }

    /**
     * 多人pk 是否满员
     */
    public boolean isMultiPKFull() {
        // True only for exactly four entries; five or more also give false.
        return pkBattlesResp != null && pkBattlesResp.size() == 4;
    }


    /**
     * 返回 指定uid 主播的pk信息
     */
    public DataPkBattlesResp getCurrentHostInfoByUid(long uid) {
        // Returns the first non-null entry with a matching uid. A null list, no match, or
        // duplicate uids past the first all come back as this first hit or null.
        if (pkBattlesResp != null) {
            for (DataPkBattlesResp pkBattlesResp : pkBattlesResp) {
                if (pkBattlesResp != null && pkBattlesResp.getUid() == uid) {
                    return pkBattlesResp;
                }
            }
        }
        return null;
    }

    /**
     * 返回 对手 主播的pk信息
     */
    public List<DataPkBattlesResp> getOpponentHostPkBattlesResp(long curRoomUid) {
        // Returns null rather than an empty list when the list is null or every entry matches
        // curRoomUid, so callers must null-check. Null entries are skipped.
        List<DataPkBattlesResp> roomIds = null;
        if (pkBattlesResp != null) {
            for (DataPkBattlesResp pkBattlesResp : pkBattlesResp) {
                if (pkBattlesResp != null && pkBattlesResp.getUid() != curRoomUid) {
                    if (roomIds == null) {
                        roomIds = new ArrayList<>();
                    }
                    roomIds.add(pkBattlesResp);
                }
            }
        }
        return roomIds;
    }

    /**
     * 返回 对手 主播uid
     */
    public List<Long> getOpponentHostIds(long curRoomUid) {
        // Same filtering as getOpponentHostPkBattlesResp, collecting uids instead of entries, and
        // also returns null when there are none.
        List<Long> roomIds = null;
        if (pkBattlesResp != null) {
            for (DataPkBattlesResp pkBattlesResp : pkBattlesResp) {
                if (pkBattlesResp != null && pkBattlesResp.getUid() != curRoomUid) {
                    if (roomIds == null) {
                        roomIds = new ArrayList<>();
                    }
                    roomIds.add(pkBattlesResp.getUid());
                }
            }
        }
        return roomIds;
    }

    /**
     * 返回 处于本场pk所有主播的uid 对应的 intUid
     */
    public Map<Long, Integer> getHostsUidMap() {
        // Maps each entry's uid to its intUid. It returns null when there are no non-null entries,
        // and if a uid repeats, the later entry overwrites the earlier one.
        Map<Long, Integer> roomIds = null;
        if (pkBattlesResp != null) {
            for (DataPkBattlesResp pkBattlesResp : pkBattlesResp) {
                if (pkBattlesResp != null) {
                    long uid = pkBattlesResp.getUid();
                    int roomId = pkBattlesResp.getIntUid();
                    if (roomIds == null) {
                        roomIds = new HashMap<>(4);
                    }
                    roomIds.put(uid, roomId);
                }
            }
        }
        return roomIds;
    }

    /**
     * Looks the sponsor up in pkBattlesResp, not in sponsorUserInfo. It returns "" when sponsorUid
     * is 0 or negative or the sponsor is not in the list, and passes through whatever getNickname
     * returns, which may be null.
     */
    public String getSponsorName() {
        String name = "";
        if (sponsorUid > 0) {
            DataPkBattlesResp currentHostInfoByUid = getCurrentHostInfoByUid(sponsorUid);
            if (currentHostInfoByUid != null && currentHostInfoByUid.getUserResp() != null) {
                name = currentHostInfoByUid.getUserResp().getNickname();
            }
        }
        return name;
    }

    /**
     * 多人pk 人数 偷偷做一下校验
     */
    public boolean isMultiFriendPkPeopleNumIllegal() {
        // Checked only for a multi-person friend match that is still preparing, where a null list
        // or fewer than two entries counts as illegal. Every other combination returns false,
        // whatever the list size.
        if (isMultiPkType() && isFriendPkType() && isPkPreparing()) {
            if (pkBattlesResp == null || pkBattlesResp.size() < 2) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<PetReplaceSupportResp> getPetReplaceSupportRespList() {
        return petReplaceSupportRespList;
    }

    public void setPetReplaceSupportRespList(ArrayList<PetReplaceSupportResp> petReplaceSupportRespList) {
        this.petReplaceSupportRespList = petReplaceSupportRespList;
    }

    @Nullable
    public PetReplaceSupportResp getPetReplaceSupportRespByAnchorId(long anchorId) {
        // A non-positive anchorId, a null or empty list, or no match all give null. Otherwise the
        // first non-null item with that anchor id is returned.
        if (anchorId > 0) {
            if (petReplaceSupportRespList != null && !petReplaceSupportRespList.isEmpty()) {
                for (PetReplaceSupportResp respItem : petReplaceSupportRespList) {
                    if (respItem != null && respItem.getAnchorId() == anchorId) {
                        return respItem;
                    }
                }
            }
        }
        return null;
    }

    public DataRoomPetSkill getSponsorPetSkillResp() {
        return sponsorPetSkillResp;
    }

    public void setSponsorPetSkillResp(DataRoomPetSkill sponsorPetSkillResp) {
        this.sponsorPetSkillResp = sponsorPetSkillResp;
    }

    public DataRoomPetActivity getSponsorPetActivityResp() {
        return sponsorPetActivityResp;
    }

    public void setSponsorPetActivityResp(DataRoomPetActivity sponsorPetActivityResp) {
        this.sponsorPetActivityResp = sponsorPetActivityResp;
    }

    public DataRoomPetSkill getOpponentPetSkillResp() {
        return opponentPetSkillResp;
    }

    public void setOpponentPetSkillResp(DataRoomPetSkill opponentPetSkillResp) {
        this.opponentPetSkillResp = opponentPetSkillResp;
    }

    public DataRoomPetActivity getOpponentPetActivityResp() {
        return opponentPetActivityResp;
    }

    public void setOpponentPetActivityResp(DataRoomPetActivity opponentPetActivityResp) {
        this.opponentPetActivityResp = opponentPetActivityResp;
    }

    @Nullable
    public List<DataPkBattlesResp> getPkBattlesResp() {
        return pkBattlesResp;
    }

    /**
     * Compares progression steps rather than raw codes. Example: local PK_END (4, step 5) against
     * server PK_ING (3, step 4) gives true. Local PK_PREPARING (8, step 2) against server PK_ING
     * (3, step 4) gives false, although comparing the raw codes 8 > 3 would say true.
     */
    public static boolean isPkStateDelay(int localStatus, int serverStatus) {
        return getPkStateMappingStep(localStatus) > getPkStateMappingStep(serverStatus);
    }

    //oder:1=邀约，2=等待PK，3=取消，4=已PK，5=PK结束,6=语音切换,7=挂机
    private static int getPkStateMappingStep(int pkState) {
        // Codes that are not listed fall through unchanged, so an unknown state is compared by its
        // raw number against mapped step numbers.
        int mappingStepState = pkState;
        switch (pkState) {
            case DataRoomPkResp.PK_SPONSOR:
                mappingStepState = DataRoomPkResp.PK_SPONSOR_STEP;
                break;
            case DataRoomPkResp.PK_CANCEL:
                mappingStepState = DataRoomPkResp.PK_CANCEL_STEP;
                break;
            case DataRoomPkResp.PK_ING:
                mappingStepState = DataRoomPkResp.PK_ING_STEP;
                break;
            case DataRoomPkResp.PK_END:
                mappingStepState = DataRoomPkResp.PK_END_STEP;
                break;
            case DataRoomPkResp.PK_VOICE:
                mappingStepState = DataRoomPkResp.PK_VOICE_STEP;
                break;
            case DataRoomPkResp.PK_HANG_UP:
                mappingStepState = DataRoomPkResp.PK_HANG_UP_STEP;
                break;
            case DataRoomPkResp.PK_PREPARING:
                mappingStepState = DataRoomPkResp.PK_PREPARING_STEP;
                break;
            default:
                break;
        }
        return mappingStepState;
    }

    @Override
    public String toString() {
        // Includes only the match-wide fields; the per-side fields and pkBattlesResp are not
        // printed.
        return "DataRoomPkResp{" +
                "pkId=" + pkId +
                ", sponsorUid=" + sponsorUid +
                ", pattern=" + pattern +
                ", bizType=" + bizType +
                ", duration=" + duration +
                ", createTime=" + createTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", state=" + state +
                ", winner=" + winner +
                ", serverSysTime=" + serverSysTime +
                '}';
    }
}

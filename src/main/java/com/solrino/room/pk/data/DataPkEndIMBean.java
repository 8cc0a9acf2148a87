/*
 * Carries the data of a PK-end notification and turns it into display text, animation ids and host
 * details for one viewer. The payload arrives as paired sponsor and invited fields. handleData
 * rebuilds pkBattles from those fields, puts the current viewer's side first and gives each host a
 * result from its win flag. Most queries look up one side by uid through
 * getPkEndIMBattlesInfoById, so until pkBattles is built or set they return empty text, 0 or null.
 * The text builders join string resources with SpanUtils, and pattern 5 and KO endings pick their
 * own wording.
 */
package com.solrino.room.pk.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.room.R;
import com.solrino.room.utils.SignedNumberFormat;

import java.util.ArrayList;
import java.util.List;

/** PK结束接收通知 */
public class DataPkEndIMBean implements BaseData {
    /**
     * endType values; isPKEnd accepts exactly these four (0 to 3), and isKill tests only
     * PK_END_KO.
     */
    public static final int PK_END_COMMON = 0;
    //人工终止
    public static final int PK_END_ARTIFICIAL = 1;
    //离线居多
    public static final int PK_END_OFF = 2;
    /**
     * A KO ending makes getPKWinMessage build the KO text, which includes the kill-goods reward
     * line.
     */
    public static final int PK_END_KO = 3;
    //mvp榜单
    public static final int IM_MESSAGE_MVP = 1;

    // pk结果：0无，1平局，2胜利，3失败
    public static final int PK_RESULT_TYPE_IDEA = 0;
    /**
     * handleData writes these result codes into PkEndIMBean.result; before it runs a host's result
     * keeps whatever it already held, and the int default is IDEA (0).
     */
    public static final int PK_RESULT_TYPE_DRAW = 1;
    public static final int PK_RESULT_TYPE_WIN = 2;
    public static final int PK_RESULT_TYPE_FAIL = 3;

    // pk结束类型 0:正常结束；1有人终止；2掉线居多;3 击杀
    private int endType;
    // 1 显示mvp榜 其它不显示mvp榜
    private int imType;
    //pk发起方贡献前三
    private List<DataPkUserInfo> sponsorContributeTopN;
    //被邀请方贡献前三
    private List<DataPkUserInfo> opponentContributeTopN;
    //发起方的pk信息
    private DataPlayerPkInfo startPkUserInfo;
    //被邀请方的pk信息
    private DataPlayerPkInfo invitedPkUserInfo;
    //发起方的分差
    private int startPkScoreDiff;
    //被邀请方的分差
    private int invitedPkScoreDiff;
    //发起方的pk动画id
    private long startPkLottieId;
    //被邀请方的pk动画id
    private long invitedPkLottieId;
    //发起方的结束动画id
    private long sponsorEndLottieId;
    //被邀请方的结束动画id
    private long opponentEndLottieId;
    //发起方的分差文案
    private String startPkScoreDiffStr;
    //被邀请方的分差文案
    private String invitedPkScoreDiffStr;
    //发起方分差明细
    private DataPkScoreDetail startPkScoreDiffDetail;
    //被邀请方分差明细
    private DataPkScoreDetail invitedPkScoreDiffDetail;
    //pk单场信息
    private List<DataPkEndIMBattlesResp> pkBattles;
    // pk id
    private long pkId;
    //发起方主播
    private PkEndIMBean startPKHost;
    //被邀请方主播
    private PkEndIMBean invitedPKHost;
    /**
     * isHasMvp tests this reference for null, so a non-null value is what turns on all MVP text
     * and MVP animation lines.
     */
    private DataPkUserInfo mvpUserInfo;
    // mvp礼物名称
    private String mvpGoodsName;
    // mvp礼物个数
    private int mvpGoodsNum;
    // mvp动画id
    private long mvpLottieId;
    // mvp礼物id
    private long mvpGoodsId;
    // 连续MVP次数
    private int mvpTimes;
    // 惩罚精力值
    private int useVitality;
    // 惩罚精力值阀值
    private int useVitalityPkThreshold;

    /**
     * The kill-goods fields are read only by the KO branch of the win text, where isEmptyProps
     * decides between the reward line and the no-reward line.
     */
    private String killGoodsName;

    private int killGoodsNum;

    private long killGoodsId;

    /**
     * A value of 5 switches the win, fail and draw text to their friend-PK strings and makes
     * getPunishVitalityValueText return an empty string; no other value is checked here.
     */
    private int pattern;

    //发起方宠物亲密度变化
    private int sponsorIntimacyDelta;
    //被邀请方宠物亲密度变化
    private int opponentIntimacyDelta;

    /** 是否是KO 结束 */
    public boolean isKill() {
        return endType == PK_END_KO;
    }

    /** 是否显示mvp榜 */
    public boolean isMvpIMType() {
        // 1 is the same value as IM_MESSAGE_MVP, which getPKEndMvpBean writes into its copy.
        return imType == 1;
    }

    /** 是否有MVP */
    public boolean isHasMvp() {
        return mvpUserInfo != null;
    }

    //正常结束 离线居多 人工终止 击杀
    public boolean isPKEnd() {
        // True only for endType 0, 1, 2 or 3; any other value from the payload gives false.
        return (endType == PK_END_COMMON) || isKill() || (endType == PK_END_ARTIFICIAL) || (endType == PK_END_OFF);
    }

    //连胜次数
    public int getWinStreakCount(long uid) {
        // Reads the streak from the host of the side with this uid; returns 0 when that side or
        // its host is missing.
        DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
        if (pkEndIMBattlesInfo != null && pkEndIMBattlesInfo.getHost() != null) {
            return pkEndIMBattlesInfo.getHost().getWinStreakCount();
        }
        return 0;
    }

    /**
     * Picks the win, fail or draw text from the result that handleData set on the host. A result
     * of 0 (none), an unknown uid or a missing host gives an empty string.
     */
    public CharSequence getPkEndDetail(Context context, long uid) {
        DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
        if (pkEndIMBattlesInfo != null && pkEndIMBattlesInfo.getHost() != null) {
            if (pkEndIMBattlesInfo.getHost().isPkResultWin()) {
                //pk胜利文案
                DataPlayerPkInfo pkUserInfo = pkEndIMBattlesInfo.getPkUserInfo();
                // Falls back to empty level text when the side has no player PK info, so the
                // sentence still renders without a rank.
                CharSequence resultName = "";
                if (pkUserInfo != null) {
                    resultName = getUserPkLevel(pkUserInfo);
                }
                // A missing pkUserInfo leaves the score at 0, and 0 is then formatted into the
                // final battle power text.
                int score = 0;
                if (pkUserInfo != null) {
                    score = pkUserInfo.getScore();
                }
                // The kill-goods values come from this bean's own fields and not from the side
                // entry, because both sides share one KO reward; getPKWinMessage uses them only on
                // a KO ending.
                return getPKWinMessage(pkEndIMBattlesInfo.getPkScoreDiffDetail(),
                        getOtherHostsNickName(uid),
                        resultName,
                        score,
                        pkEndIMBattlesInfo.getPkScoreDiffStr(),
                        killGoodsName,
                        killGoodsNum,
                        uid,
                        pkEndIMBattlesInfo.getIntimacyDelta());
            } else if (pkEndIMBattlesInfo.getHost().isPkResultFail()) {
                //pk失败文案
                DataPlayerPkInfo pkUserInfo = pkEndIMBattlesInfo.getPkUserInfo();
                CharSequence resultName = "";
                if (pkUserInfo != null) {
                    resultName = getUserPkLevel(pkUserInfo);
                }
                int score = 0;
                if (pkUserInfo != null) {
                    score = pkUserInfo.getScore();
                }
                // The fail text takes the same level, score and score-difference inputs as the win
                // text, but it carries no kill-goods reward.
                return getPKFailMessage(pkEndIMBattlesInfo.getPkScoreDiffDetail(),
                        getOtherHostsNickName(uid), resultName, score, pkEndIMBattlesInfo.getPkScoreDiffStr(), uid, pkEndIMBattlesInfo.getIntimacyDelta());
            } else if (pkEndIMBattlesInfo.getHost().isPkResultDraw()) {
                //平局文案
                return getPKDrawMessage(getOtherHostsNickName(uid), uid);
            }
        }
        return "";
    }

    /**
     * Returns null, not an empty string, unless there is an MVP and this uid's side won; losing
     * and draw texts already set their wording apart, so they get no MVP line.
     */
    public CharSequence getPKMvpDetail(long uid) {
        if (isHasMvp()) {
            DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
            if (pkEndIMBattlesInfo != null && pkEndIMBattlesInfo.getHost() != null) {
                if (pkEndIMBattlesInfo.getHost().isPkResultWin()) {
                    //mvp 获得者的文案（失败/平局由于已经有文案区分不需要 mvp文案）
                    return getMvpWinString();
                }
            }
        }
        return null;
    }

    /**
     * End animation id of this uid's side, or 0 when the uid is not in pkBattles.
     */
    public long getPKEndLottieId(long uid) {
        DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
        if (pkEndIMBattlesInfo != null) {
            return pkEndIMBattlesInfo.getEndLottieId();
        }
        return 0;
    }

    /**
     * PK (rank) animation id of this uid's side; the copy comes from start/invitedPkLottieId in
     * handleData. Returns 0 when the side is missing.
     */
    public long getRKRankLottieId(long uid) {
        DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
        if (pkEndIMBattlesInfo != null) {
            return pkEndIMBattlesInfo.getPkLottieId();
        }
        return 0;
    }

    /**
     * Returns null both when the uid is absent and when that side has no player PK info.
     */
    public DataPlayerPkInfo getPKUserInfo(long uid) {
        DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
        if (pkEndIMBattlesInfo != null) {
            return pkEndIMBattlesInfo.getPkUserInfo();
        }
        return null;
    }

    /**
     * Builds three lines for the MVP animation: congratulations with the MVP nickname, the MVP
     * line, and the reward text, which is an empty string when there are no MVP goods. Returns
     * null when there is no MVP, the side or its host is missing, or the side did not win.
     */
    public String[] getPKMvpLottieDesc(long uid) {
        if (!isHasMvp()) {
            return null;
        }
        // The clamp is written back to the field, so later calls to getMvpTimes, getMvpWinString
        // and getPKEndMvpBean also see at most 9999.
        mvpTimes = Math.min(mvpTimes, 9999);
        // mvp昵称
        String nickName = mvpUserInfo.getNickname();
        DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
        if (pkEndIMBattlesInfo == null || pkEndIMBattlesInfo.getHost() == null) {
            return null;
        }
        if (pkEndIMBattlesInfo.getHost().isPkResultWin()) {
            // More than one MVP in a row picks the "again" string with the count, e.g. mvpTimes 3
            // formats 3 into it. A value of 1 or less uses the plain MVP string.
            if (mvpTimes > 1) {
                return new String[] {
                        StringResUtil.format(R.string.congratulations_someone, nickName),
                        StringResUtil.format(R.string.mvp_of_the_game_again, mvpTimes),
                        getMvpGoodsFormat(R.string.get_mvp_prop, "")
                };
            } else {
                return new String[] {
                        StringResUtil.format(R.string.congratulations_someone, nickName),
                        StringResUtil.getString(R.string.mvp_of_the_game),
                        getMvpGoodsFormat(R.string.get_mvp_prop, "")
                };
            }
        }
        return null;
    }

    /**
     * Joins the nicknames of every side whose uid differs from uid, with "、" between them. The
     * separator rule depends on where the caller's own entry sits, so that no separator trails the
     * last name.
     */
    public String getOtherHostsNickName(long uid) {
        StringBuffer name = new StringBuffer();
        if (pkBattles != null) {
            DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
            // indexOf on the looked-up entry gives the caller's position; an absent uid passes
            // null, which gives -1 when the list holds no null entries, and every name except the
            // last is then followed by a separator.
            int index = pkBattles.indexOf(pkEndIMBattlesInfo);
            int size = pkBattles.size();
            for (int i = 0; i < size; i++) {
                DataPkEndIMBattlesResp pkEndIMBattlesInfo2 = pkBattles.get(i);
                if ((pkEndIMBattlesInfo2 != null) && (pkEndIMBattlesInfo2.getUid() != uid)) {
                    PkEndIMBean pkEndIMBean2 = pkEndIMBattlesInfo2.getHost();
                    if (pkEndIMBean2 != null) {
                        name.append(pkEndIMBean2.getNickName());
                        //跳过自己后不显示最后一个顿号
                        if (index == (size - 1)) {
                            if (i < size - 2) {
                                name.append("、");
                            }
                        } else if (i < size - 1) {
                            name.append("、");
                        }
                    }
                }
            }
        }
        return name.toString();
    }

    @NonNull
    private String getMvpWinString() {
        // Builds the MVP chat line, using the streak wording when mvpTimes is above 1, and then
        // appends the goods reward or, when there are no goods, the shared no-reward string.
        if (mvpUserInfo == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        String mvpNickName = mvpUserInfo.getNickname();
        // 连续获得MVP（次数>1）
        if (mvpTimes > 1) {
            stringBuilder.append(StringResUtil.format(R.string.live_new_pk_room_streak_mvp, mvpNickName, mvpTimes));
        } else {
            stringBuilder.append(StringResUtil.format(R.string.live_new_pk_room_mvp, mvpNickName));
        }
        // mvp奖励
        stringBuilder.append(
                getMvpGoodsFormat(R.string.live_new_pk_room_mvp_reward, StringResUtil.getString(R.string.live_new_pk_me_ko_not_reward))
        );
        return stringBuilder.toString();
    }

    @NonNull
    private String getMvpGoodsFormat(@StringRes int res, String noGifts) {
        // The no-goods fallback is used only when the goods name is empty and the count is at or
        // below 0. A name with a count of 0 still goes through the format string.
        return !isEmptyProps(mvpGoodsName, mvpGoodsNum) ? StringResUtil.format(res, mvpGoodsName, mvpGoodsNum) : noGifts;
    }

    public String getMvpNickName() {
        return (mvpUserInfo == null) ? "" : mvpUserInfo.getNickname();
    }

    public String getMvpAvatar() {
        return (mvpUserInfo == null) ? "" : mvpUserInfo.getHeadPortraitUrl();
    }

    public long getPkId() {
        return pkId;
    }

    public int getImType() {
        return imType;
    }

    public int getEndType() {
        return endType;
    }

    public long getMvpLottieId() {
        return mvpLottieId;
    }

    public int getMvpGoodsNum() {
        return mvpGoodsNum;
    }

    public String getMvpGoodsName() {
        return mvpGoodsName;
    }

    public List<DataPkEndIMBattlesResp> getPkBattles() {
        return pkBattles;
    }

    public int getStartPkScoreDiff() {
        return startPkScoreDiff;
    }

    public int getInvitedPkScoreDiff() {
        return invitedPkScoreDiff;
    }

    public long getStartPkLottieId() {
        return startPkLottieId;
    }

    public long getSponsorEndLottieId() {
        return sponsorEndLottieId;
    }

    public long getOpponentEndLottieId() {
        return opponentEndLottieId;
    }

    public long getInvitedPkLottieId() {
        return invitedPkLottieId;
    }

    public PkEndIMBean getStartPKHost() {
        return startPKHost;
    }

    public PkEndIMBean getInvitedPKHost() {
        return invitedPKHost;
    }

    public String getStartPkScoreDiffStr() {
        return startPkScoreDiffStr;
    }

    public String getInvitedPkScoreDiffStr() {
        return invitedPkScoreDiffStr;
    }

    public DataPkScoreDetail getStartPkScoreDiffDetail() {
        return startPkScoreDiffDetail;
    }

    public DataPkScoreDetail getInvitedPkScoreDiffDetail() {
        return invitedPkScoreDiffDetail;
    }

    public DataPlayerPkInfo getStartPkUserInfo() {
        return startPkUserInfo;
    }

    public DataPlayerPkInfo getInvitedPkUserInfo() {
        return invitedPkUserInfo;
    }

    public List<DataPkUserInfo> getSponsorContributeTopN() {
        return sponsorContributeTopN;
    }

    public List<DataPkUserInfo> getOpponentContributeTopN() {
        return opponentContributeTopN;
    }

    public DataPkUserInfo getMvpUserInfo() {
        return mvpUserInfo;
    }

    public long getMvpGoodsId() {
        return mvpGoodsId;
    }

    public int getMvpTimes() {
        return mvpTimes;
    }

    public String getKillGoodsName() {
        return killGoodsName;
    }

    public int getKillGoodsNum() {
        return killGoodsNum;
    }

    public long getKillGoodsId() {
        return killGoodsId;
    }

    public int getUseVitality() {
        return useVitality;
    }

    public int getUseVitalityPkThreshold() {
        return useVitalityPkThreshold;
    }

    public int getPattern() {
        return pattern;
    }

    public int getSponsorIntimacyDelta() {
        return sponsorIntimacyDelta;
    }

    public int getOpponentIntimacyDelta() {
        return opponentIntimacyDelta;
    }

    public void setMvpUserInfo(DataPkUserInfo mvpUserInfo) {
        this.mvpUserInfo = mvpUserInfo;
    }

    public void setStartPKHost(PkEndIMBean startPKHost) {
        this.startPKHost = startPKHost;
    }

    public void setInvitedPKHost(PkEndIMBean invitedPKHost) {
        this.invitedPKHost = invitedPKHost;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public void setImType(int imType) {
        this.imType = imType;
    }

    public void setSponsorContributeTopN(List<DataPkUserInfo> sponsorContributeTopN) {
        this.sponsorContributeTopN = sponsorContributeTopN;
    }

    public void setOpponentContributeTopN(List<DataPkUserInfo> opponentContributeTopN) {
        this.opponentContributeTopN = opponentContributeTopN;
    }

    public void setStartPkUserInfo(DataPlayerPkInfo startPkUserInfo) {
        this.startPkUserInfo = startPkUserInfo;
    }

    public void setInvitedPkUserInfo(DataPlayerPkInfo invitedPkUserInfo) {
        this.invitedPkUserInfo = invitedPkUserInfo;
    }

    public void setStartPkLottieId(long startPkLottieId) {
        this.startPkLottieId = startPkLottieId;
    }

    public void setInvitedPkLottieId(long invitedPkLottieId) {
        this.invitedPkLottieId = invitedPkLottieId;
    }

    public void setSponsorEndLottieId(long sponsorEndLottieId) {
        this.sponsorEndLottieId = sponsorEndLottieId;
    }

    public void setOpponentEndLottieId(long opponentEndLottieId) {
        this.opponentEndLottieId = opponentEndLottieId;
    }

    public void setStartPkScoreDiffStr(String startPkScoreDiffStr) {
        this.startPkScoreDiffStr = startPkScoreDiffStr;
    }

    public void setInvitedPkScoreDiffStr(String invitedPkScoreDiffStr) {
        this.invitedPkScoreDiffStr = invitedPkScoreDiffStr;
    }

    public void setStartPkScoreDiffDetail(DataPkScoreDetail startPkScoreDiffDetail) {
        this.startPkScoreDiffDetail = startPkScoreDiffDetail;
    }

    public void setInvitedPkScoreDiffDetail(DataPkScoreDetail invitedPkScoreDiffDetail) {
        this.invitedPkScoreDiffDetail = invitedPkScoreDiffDetail;
    }

    public void setPkBattles(List<DataPkEndIMBattlesResp> pkBattles) {
        this.pkBattles = pkBattles;
    }

    public void setStartPkScoreDiff(int startPkScoreDiff) {
        this.startPkScoreDiff = startPkScoreDiff;
    }

    public void setInvitedPkScoreDiff(int invitedPkScoreDiff) {
        this.invitedPkScoreDiff = invitedPkScoreDiff;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setMvpGoodsName(String mvpGoodsName) {
        this.mvpGoodsName = mvpGoodsName;
    }

    public void setMvpGoodsNum(int mvpGoodsNum) {
        this.mvpGoodsNum = mvpGoodsNum;
    }

    public void setMvpLottieId(long mvpLottieId) {
        this.mvpLottieId = mvpLottieId;
    }

    public void setMvpGoodsId(long mvpGoodsId) {
        this.mvpGoodsId = mvpGoodsId;
    }

    public void setMvpTimes(int mvpTimes) {
        this.mvpTimes = mvpTimes;
    }

    public void setKillGoodsName(String killGoodsName) {
        this.killGoodsName = killGoodsName;
    }

    public void setKillGoodsNum(int killGoodsNum) {
        this.killGoodsNum = killGoodsNum;
    }

    public void setKillGoodsId(long killGoodsId) {
        this.killGoodsId = killGoodsId;
    }

    public void setUseVitality(int useVitality) {
        this.useVitality = useVitality;
    }

    public void setUseVitalityPkThreshold(int useVitalityPkThreshold) {
        this.useVitalityPkThreshold = useVitalityPkThreshold;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setSponsorIntimacyDelta(int sponsorIntimacyDelta) {
        this.sponsorIntimacyDelta = sponsorIntimacyDelta;
    }

    public void setOpponentIntimacyDelta(int opponentIntimacyDelta) {
        this.opponentIntimacyDelta = opponentIntimacyDelta;
    }

    /**
     * Builds the rank label. A non-empty small-level name gives plain big-level plus small-level
     * text. An empty one gives the big-level name followed by star icons, falling back to plain
     * concatenation when the star drawable cannot be loaded.
     */
    private CharSequence getUserPkLevel(DataPlayerPkInfo pkUserInfo) {
        String userName = pkUserInfo.getSmallLevelName();
        String grade = pkUserInfo.getBigLevelName();
        int level = pkUserInfo.getSmallLevel();
        if (TextUtils.isEmpty(userName)) {
            //王者星星
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.kl_icon_live_pk_popup_star_red_big);
            if (drawable == null) {
                return grade + userName;
            }
            SpanUtils span = new SpanUtils();
            span.append(grade);
            // Below 6 there is one icon per level: level 3 gives three stars and level 0 or below
            // gives none. From 6 up there is a single star followed by the count text, e.g. level
            // 8 gives one star plus star_level_num formatted with 8.
            if (level < 6) {
                for (int i = 0; i < level; i++) {
                    span.appendImage(drawable, 2);
                }
            } else {
                span.appendImage(drawable, 2);
                String text = StringResUtil.format(R.string.star_level_num, level);
                span.append(text);
            }
            return span.create();
        } else {
            return grade + userName;
        }
    }

    /**
     * 获取赢了Pk 文案
     *
     * @param resultInfo 排位分明细
     * @return 获取赢了Pk 文案
     */
    private CharSequence getPKWinMessage(DataPkScoreDetail resultInfo, String others, CharSequence resultName,
                                         int score,
                                         String diffStr,
                                         String killGoodsName,
                                         int killGoodsNum,
                                         long uid,
                                         int intimacyDelta) {
        // The vitality penalty is fetched before the branches because both the KO text and the
        // normal win text append it; under pattern 5 it is already an empty string.
        String punishVitality = getPunishVitalityValueText(uid);
        // KO is tested before pattern 5, so a KO win uses the KO wording with rank, score, score
        // detail and kill reward even in pattern 5.
        if (isKill()) {
            //击杀文案
            SpanUtils span = new SpanUtils()
                    .append(String.format(StringResUtil.getString(R.string.live_new_pk_me_ko), others))
                    .append(resultName)
                    .append(String.format(StringResUtil.getString(R.string.final_battel_power), score, diffStr))
                    .append(getWinScoreDetailInfo(resultInfo, false));
            // Exactly one of the two is appended: the no-reward string, or the reward format
            // filled with the kill-goods name and count.
            if (isEmptyProps(killGoodsName, killGoodsNum)) {
                span.append(StringResUtil.getString(R.string.live_new_pk_me_ko_not_reward));
            } else {
                String reward = String.format(StringResUtil.getString(R.string.live_new_pk_me_ko_reward), killGoodsName, killGoodsNum);
                span.append(reward);
            }
            span.append(punishVitality);
            span.append(getPetIntimateText(intimacyDelta));
            return span.create();
        }
        // The friend-PK win shows only the opponents' names and the pet intimacy line, with no
        // rank, score, score detail or vitality penalty.
        if (pattern == 5) {
            return new SpanUtils()
                    .append(String.format(StringResUtil.getString(R.string.live_friend_pk_me_victory), others))
                    .append(getPetIntimateText(intimacyDelta))
                    .create();
        }
        // Normal win, in this order: victory over the opponents, rank label, final power with the
        // score difference, positive score breakdown, vitality penalty and pet intimacy change.
        SpanUtils spanUtils = new SpanUtils()
                .append(String.format(StringResUtil.getString(R.string.live_new_pk_me_victory), others))
                .append(resultName).append(String.format(StringResUtil.getString(R.string.final_battel_power), score, diffStr))
                .append(getWinScoreDetailInfo(resultInfo, false))
                .append(punishVitality)
                .append(getPetIntimateText(intimacyDelta));
        return spanUtils
                .create();
    }

    /**
     * True only when the name is empty and the count is at or below 0. The parameters hide the
     * kill-goods fields of the same names, and getMvpGoodsFormat passes the MVP goods through here
     * too.
     */
    private boolean isEmptyProps(String killGoodsName, int killGoodsNum) {
        return TextUtils.isEmpty(killGoodsName) && killGoodsNum <= 0;
    }

    /**
     * 获取Pk 失败文案
     *
     * @param resultInfo 排位分减分的详情
     * @return 获取失败Pk 文案
     */
    private CharSequence getPKFailMessage(DataPkScoreDetail resultInfo,
                                          String others,
                                          CharSequence username,
                                          int score,
                                          String diffStr, long uid, int intimacyDelta) {
        // Pattern 5 returns before the vitality text is computed, so friend-PK losses never show a
        // penalty.
        if (pattern == 5) {
            return new SpanUtils()
                    .append(String.format(StringResUtil.getString(R.string.live_friend_pk_me_fail), others))
                    .append(getPetIntimateText(intimacyDelta))
                    .create();
        }
        String punishVitality = getPunishVitalityValueText(uid);

        // Normal loss: same layout as the normal win, but with the loss string and the deduction
        // breakdown from getFailScoreDetailInfo.
        return new SpanUtils()
                .append(String.format(StringResUtil.getString(R.string.live_new_pk_me_fail), others))
                .append(username)
                .append(String.format(StringResUtil.getString(R.string.final_battel_power), score, diffStr))
                .append(getFailScoreDetailInfo(resultInfo, false))
                .append(punishVitality)
                .append(getPetIntimateText(intimacyDelta))
                .create();
    }

    /**
     * 获取Pk 平局文案
     *
     * @return 获取Pk 平局文案
     */
    private CharSequence getPKDrawMessage(String others, long uid) {
        // A friend-PK draw is only the draw sentence; a normal draw also appends the vitality
        // penalty for this uid's side.
        if (pattern == 5) {
            return new SpanUtils()
                    .append(String.format(StringResUtil.getString(R.string.live_friend_pk_draw), others))
                    .create();
        }
        return new SpanUtils()
                .append(String.format(StringResUtil.getString(R.string.live_new_pk_draw), others))
                .append(getPunishVitalityValueText(uid))
                .create();
    }


    /**
     * Only the sign of the delta matters: a positive value picks the increase text, a negative
     * value the reduce text, and 0 gives an empty string, so nothing is appended.
     */
    private String getPetIntimateText(int intimacyDelta) {
        if (intimacyDelta > 0) {
            return StringResUtil.getString(R.string.live_pet_intimate_increase);
        } else if (intimacyDelta < 0) {
            return StringResUtil.getString(R.string.live_pet_intimate_reduce);
        } else {
            return "";
        }
    }

    /**
     * 获取赢了PK排位分明细的前端文案
     */
    @NonNull
    private CharSequence getWinScoreDetailInfo(@Nullable DataPkScoreDetail resultInfo, boolean isLine) {
        // Starts with the "includes" prefix and appends one item for each non-zero component, each
        // ending in "、". The final character is then overwritten: '.' when isLine is set,
        // otherwise a space (every call here passes false).
        if (resultInfo == null) {
            return "";
        }
        StringBuilder scoreDetailTip = new StringBuilder();
        scoreDetailTip.append(StringResUtil.getString(R.string.pk_include_score));
        // Win components go through formatNonNegative, because formatData maps isSigned true to
        // that formatter.
        scoreDetailTip.append(formatData(resultInfo.getBasicScore(), R.string.pk_base_score_value, true));
        scoreDetailTip.append(formatData(resultInfo.getLevelGapScore(), R.string.pk_level_gap_score_value, true));
        scoreDetailTip.append(formatData(resultInfo.getFirstWinScore(), R.string.pk_first_win_score_value, true));
        scoreDetailTip.append(formatData(resultInfo.getStreakWinScore(), R.string.pk_win_streak_score_value, true));
        scoreDetailTip.append(formatData(resultInfo.getPetTalentScore(), R.string.live_pet_talent_score, true));//宠物天赋
        scoreDetailTip.append(formatData(resultInfo.getEndStreakWinScore(), R.string.pk_shutdown_score_value, true));
        scoreDetailTip.append(formatData(resultInfo.getKillScore(), R.string.pk_kill_score_value, true));
        if (isLine) {
            // This replaces the "、" left by the last non-zero component, e.g. base 10 and streak 5
            // with isLine false end in "…5 " rather than "…5、".
            scoreDetailTip.setCharAt(scoreDetailTip.length() - 1, '.');
        } else {
            scoreDetailTip.setCharAt(scoreDetailTip.length() - 1, ' ');
        }
        return scoreDetailTip;
    }

    /**
     * 获取失败PK排位分减分的前端文案
     */
    private CharSequence getFailScoreDetailInfo(@Nullable DataPkScoreDetail resultInfo, boolean isLine) {
        // The deduction breakdown lists only base, level gap, killed-by and run-away scores, each
        // through formatSignedInt, and closes with the same last-character rule as the win
        // breakdown.
        if (resultInfo == null) {
            return "";
        }
        StringBuilder scoreDetailTip = new StringBuilder();
        scoreDetailTip.append(StringResUtil.getString(R.string.pk_include_score));
        scoreDetailTip.append(formatData(resultInfo.getBasicScore(), R.string.pk_base_score_value, false));
        scoreDetailTip.append(formatData(resultInfo.getLevelGapScore(), R.string.pk_level_gap_score_value, false));
        scoreDetailTip.append(formatData(resultInfo.getKillScore(), R.string.pk_slayed_score_value, false));
        scoreDetailTip.append(formatData(resultInfo.getRunAwaySocre(), R.string.pk_escape_score_value, false));
        if (isLine) {
            scoreDetailTip.setCharAt(scoreDetailTip.length() - 1, '.');
        } else {
            scoreDetailTip.setCharAt(scoreDetailTip.length() - 1, ' ');
        }
        return scoreDetailTip;
    }

    /**
     * 获取pk惩罚精力值明细的前端文案
     */
    private String getPunishVitalityValueText(long uid) {
        // Returns an empty string for pattern 5. Otherwise the text appears only when the
        // threshold and this side's penalty are both above 0, e.g. threshold 3 and penalty 10
        // format 3 and 10 into the string.
        if (pattern == 5) {
            return "";
        }
        DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
        int punishVitality;
        // handleData gives both sides the same useVitality, so the result is the same for either
        // uid once pkBattles has been built.
        punishVitality = pkEndIMBattlesInfo != null ? pkEndIMBattlesInfo.getUseVitality() : 0;
        if (useVitalityPkThreshold > 0 && punishVitality > 0) {
            return String.format(StringResUtil.getString(
                    R.string.live_pk_punish_vitality_text), useVitalityPkThreshold, punishVitality);
        }
        return "";
    }

    /**
     * A zero component returns an empty string and so drops out of the breakdown. A non-zero one
     * is formatted, with the trailing "、" that the breakdown builders later overwrite on the last
     * item.
     */
    private String formatData(int basicScore, @StringRes int res, boolean isSigned) {
        if (basicScore != 0) {
            String basicScoreStr = isSigned ? SignedNumberFormat.formatNonNegative(basicScore)
                    : SignedNumberFormat.formatSignedInt(basicScore);
            return String.format(StringResUtil.getString(res), basicScoreStr + "、");
        }
        return "";
    }

    // 根据id 获取单场信息pk挑战详情
    public DataPkEndIMBattlesResp getPkEndIMBattlesInfoById(long id) {
        if (pkBattles != null) {
            for (DataPkEndIMBattlesResp resp : pkBattles) {
                if (resp != null && resp.getUid() == id) {
                    return resp;
                }
            }
        }
        return null;
    }

    /**
     * Replaces pkBattles with a new two-entry list built from the sponsor and invited fields, so a
     * list set earlier through setPkBattles is dropped. Calling it again rebuilds the list from
     * the same fields.
     */
    public void handleData(long currentUid) {
        pkBattles = new ArrayList<>();
        DataPkEndIMBattlesResp startPk = new DataPkEndIMBattlesResp();
        startPk.setHost(startPKHost);
        startPk.setPkUserInfo(startPkUserInfo);
        startPk.setPkScoreDiff(startPkScoreDiff);
        startPk.setPkLottieId(startPkLottieId);
        startPk.setPkScoreDiffStr(startPkScoreDiffStr);
        startPk.setContributeTopN(sponsorContributeTopN);
        startPk.setEndLottieId(sponsorEndLottieId);
        startPk.setPkScoreDiffDetail(startPkScoreDiffDetail);
        // Both entries get the single shared useVitality value; only the intimacy deltas differ by
        // side.
        startPk.setUseVitality(useVitality);
        startPk.setIntimacyDelta(sponsorIntimacyDelta);

        DataPkEndIMBattlesResp invitePk = new DataPkEndIMBattlesResp();
        invitePk.setHost(invitedPKHost);
        invitePk.setPkUserInfo(invitedPkUserInfo);
        invitePk.setPkScoreDiff(invitedPkScoreDiff);
        invitePk.setPkLottieId(invitedPkLottieId);
        invitePk.setPkScoreDiffStr(invitedPkScoreDiffStr);
        invitePk.setContributeTopN(opponentContributeTopN);
        invitePk.setEndLottieId(opponentEndLottieId);
        invitePk.setPkScoreDiffDetail(invitedPkScoreDiffDetail);
        invitePk.setUseVitality(useVitality);
        invitePk.setIntimacyDelta(opponentIntimacyDelta);
        // uids and results are filled only when both hosts exist. Otherwise the entries keep their
        // unset uid, and uid lookups and result-based text fail to match.
        if (startPKHost != null && invitedPKHost != null) {
            startPk.setUid(startPKHost.getUid());
            invitePk.setUid(invitedPKHost.getUid());
            // startPk "胜利"
            if (startPKHost.isWin()) {
                startPKHost.setResult(PK_RESULT_TYPE_WIN);
                invitedPKHost.setResult(PK_RESULT_TYPE_FAIL);
            } else if (invitedPKHost.isWin()) {
                // invitePk "胜利"
                startPKHost.setResult(PK_RESULT_TYPE_FAIL);
                invitedPKHost.setResult(PK_RESULT_TYPE_WIN);
            } else {
                // 平局
                startPKHost.setResult(PK_RESULT_TYPE_DRAW);
                invitedPKHost.setResult(PK_RESULT_TYPE_DRAW);
            }
        }
        // 将currentUid相同的DataPkEndIMBattlesResp对象放在pkBattles列表最前面
        if (currentUid == startPk.getUid()) {
            pkBattles.add(startPk);
            pkBattles.add(invitePk);
        } else {
            pkBattles.add(invitePk);
            pkBattles.add(startPk);
        }
    }

    /**
     * False when the uid is absent, the host is missing, or the result is anything but win,
     * including the unset 0.
     */
    public boolean isCurrentHostWin(long uid) {
        DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
        return pkEndIMBattlesInfo != null
                && pkEndIMBattlesInfo.getHost() != null
                && pkEndIMBattlesInfo.getHost().isPkResultWin();
    }

    /**
     * Reads the inner bean's private field directly, which Java allows inside the enclosing class.
     * An empty string means the side or host is missing, while a missing nickname comes back as
     * null.
     */
    public String getAnchorName(long uid) {
        DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
        if (pkEndIMBattlesInfo == null) {
            return "";
        }
        PkEndIMBean pkEndIMBean = pkEndIMBattlesInfo.getHost();
        if (pkEndIMBean == null) {
            return "";
        }
        return pkEndIMBean.nickName;
    }

    public String getAnchorAvatar(long uid) {
        DataPkEndIMBattlesResp pkEndIMBattlesInfo = getPkEndIMBattlesInfoById(uid);
        if (pkEndIMBattlesInfo == null) {
            return "";
        }
        PkEndIMBean pkEndIMBean = pkEndIMBattlesInfo.getHost();
        if (pkEndIMBean == null) {
            return "";
        }
        return pkEndIMBean.headPic;
    }

    /**
     * Builds an MVP-only message bean marked with IM_MESSAGE_MVP. Hosts, MVP user and the
     * pkBattles list are passed as the same references, so uid lookups on the copy work without
     * calling handleData again, and later result changes to the hosts show in both beans. endType
     * and pattern stay at 0 in the copy.
     */
    public DataPkEndIMBean getPKEndMvpBean() {
        DataPkEndIMBean bean = new DataPkEndIMBean();
        bean.setMvpGoodsName(this.getMvpGoodsName());
        bean.setMvpGoodsNum(this.getMvpGoodsNum());
        bean.setMvpUserInfo(this.getMvpUserInfo());
        bean.setStartPKHost(this.getStartPKHost());
        bean.setInvitedPKHost(this.getInvitedPKHost());
        bean.setImType(IM_MESSAGE_MVP);
        bean.setMvpTimes(this.getMvpTimes());
        bean.setPkBattles(this.getPkBattles());
        return bean;
    }

    /**
     * Per-side host record. It is a non-static inner class, so each instance belongs to an
     * enclosing bean. The payload's win flag feeds handleData, which then sets result; the
     * isPkResult methods read only result.
     */
    public class PkEndIMBean implements BaseData {
        // 房间id
        private long roomId;
        // 用户id
        private long uid;
        // 昵称
        private String nickName;
        // 头像
        private String headPic;
        // pk获得的胜负标志
        private boolean win;
        // 0：无，1-平局，2-胜利，3-失败
        private int result;
        // 连胜次数
        private int winStreakCount;

        public long getRoomId() {
            return roomId;
        }

        public long getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public boolean isWin() {
            return win;
        }

        public int getResult() {
            return result;
        }

        public int getWinStreakCount() {
            return winStreakCount;
        }

        /**
         * These checks compare result against the outer class's codes, so they all report false
         * for win, fail and draw until handleData, or a setResult call, has run.
         */
        public boolean isPkResultWin() {
            return result == PK_RESULT_TYPE_WIN;
        }

        public boolean isPkResultFail() {
            return result == PK_RESULT_TYPE_FAIL;
        }

        public boolean isPkResultIdea() {
            return result == PK_RESULT_TYPE_IDEA;
        }

        public boolean isPkResultDraw() {
            return result == PK_RESULT_TYPE_DRAW;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setWin(boolean win) {
            this.win = win;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setWinStreakCount(int winStreakCount) {
            this.winStreakCount = winStreakCount;
        }
    }
}

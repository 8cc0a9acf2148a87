/*
 * Holds the result of a finished PK between a starting host and an invited host, as carried in an
 * IM message, and turns it into text, lottie ids and MVP content for a viewer identified by uid.
 * Most per-viewer methods compare the uid with startPKHost's uid and use the starter's fields on a
 * match, otherwise the invited side's. getPkEndDetail picks a win, fail or draw helper, which
 * joins localized strings with SpanUtils and adds a score breakdown and a vitality penalty line.
 * getPKEndMvpBean copies the MVP fields into a new instance flagged as an MVP message.
 * startPKHost, and in most paths invitedPKHost, must be set before any per-uid method is called,
 * because they are dereferenced directly.
 */
package com.solrino.base.bean.data;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.R;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpanUtils;
import com.solrino.utils.ScoreTextUtils;

import java.util.List;

public class DataPkEndIMBean implements BaseData {
    /**
     * Only ever compared with IM_MESSAGE_MVP; getPKEndMvpBean sets it, and so can setImType.
     */
    private int imType;

    /**
     * 普通结束
     */
    public static final int PK_END_COMMON = 0;
    /**
     * 人工结束
     */
    public static final int PK_END_ARTIFICIAL = 1;
    /**
     * 下播结束
     */
    public static final int PK_END_OFF = 2;
    /**
     * 秒杀结束
     */
    public static final int PK_END_KO = 3;

    /**
     * Compared against the PK_END_* constants: isPKEnd accepts those four values, and isKill
     * (PK_END_KO only) sends getPKWinMessage into its reward branch.
     */
    private int endType;
    /**
     * 削、秒杀礼物id
     */
    private long killGoodsId;
    /**
     * Name and count of the kill gift; both are only read by the KO branch of getPKWinMessage, as
     * the two arguments of the reward line.
     */
    private String killGoodsName;
    private int killGoodsNum;
    private long pkId;
    /**
     * Sponsor and opponent end ids are chosen by getPKEndLottieId, where "sponsor" is the side
     * whose host is startPKHost.
     */
    private long sponsorEndLottieId;
    private long opponentEndLottieId;
    private long startPkLottieId;
    private long invitedPkLottieId;
    /**
     * Handed out by getRKMvpLottieId only to a viewer whose side won; otherwise that method
     * returns 0.
     */
    private long mvpLottieId;

    /**
     * The side whose uid every per-viewer method tests first; a null here makes those methods
     * throw.
     */
    private PkEndIMBean startPKHost;
    private PkEndIMBean invitedPKHost;
    /**
     * Contributor lists per side; only stored and returned, nothing in this class reads them.
     */
    private List<DataPkUserInfo> sponsorContributeTopN;
    private List<DataPkUserInfo> opponentContributeTopN;

    /**
     * A null value means the PK has no MVP: isHasMvp returns false, the avatar and nickname
     * getters return "", and both MVP description methods return null.
     */
    private DataPkUserInfo mvpUserInfo;
    private long mvpGoodsId;
    private String mvpGoodsName;
    private int mvpGoodsNum;

    /**
     * Source of the viewer's level and score in getPkEndDetail; a null value gives an empty level
     * and a score of 0.
     */
    private DataPlayerPkInfo startPkUserInfo;
    private DataPlayerPkInfo invitedPkUserInfo;

    /**
     * Only stored here; the end texts use the String fields below instead.
     */
    private int startPkScoreDiff;
    private int invitedPkScoreDiff;

    /**
     * Passed as the second argument to the final_battel_power format, after the integer score.
     */
    private String startPkScoreDiffStr;
    private String invitedPkScoreDiffStr;

    /**
     * PK 积分详情
     */
    private DataPkScoreDetail startPkScoreDiffDetail;
    /**
     * A null breakdown makes the score-detail segment of the end text empty.
     */
    private DataPkScoreDetail invitedPkScoreDiffDetail;

    /**
     * A value above 1 selects the streak wording in both MVP description methods;
     * getPKMvpLottieDesc caps this field at 9999 in place.
     */
    private int mvpTimes;

    /**
     * A value of 5 shortens the non-KO win, fail and draw texts to a headline plus the penalty
     * line.
     */
    private int pattern;
    /**
     * Penalty text appears only when both this and useVitalityPkThreshold are above 0; for
     * example, threshold 3 and vitality 10 are formatted into live_pk_punish_vitality_text, while
     * a 0 in either gives "".
     */
    private int useVitality;
    private int useVitalityPkThreshold;

    /**
     * MVP 祝贺消息
     */
    public static final int IM_MESSAGE_MVP = 1;

    public int getImType() {
        return imType;
    }

    public void setImType(int imType) {
        this.imType = imType;
    }

    /**
     * True for beans built by getPKEndMvpBean, or whenever setImType(1) has been called.
     */
    public boolean isMvpIMType() {
        return imType == IM_MESSAGE_MVP;
    }

    public long getSponsorEndLottieId() {
        return sponsorEndLottieId;
    }

    public void setSponsorEndLottieId(long sponsorEndLottieId) {
        this.sponsorEndLottieId = sponsorEndLottieId;
    }

    public long getOpponentEndLottieId() {
        return opponentEndLottieId;
    }

    public void setOpponentEndLottieId(long opponentEndLottieId) {
        this.opponentEndLottieId = opponentEndLottieId;
    }

    public long getMvpLottieId() {
        return mvpLottieId;
    }

    public void setMvpLottieId(long mvpLottieId) {
        this.mvpLottieId = mvpLottieId;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public long getKillGoodsId() {
        return killGoodsId;
    }

    public void setKillGoodsId(long killGoodsId) {
        this.killGoodsId = killGoodsId;
    }

    public String getKillGoodsName() {
        return killGoodsName;
    }

    public void setKillGoodsName(String killGoodsName) {
        this.killGoodsName = killGoodsName;
    }

    public int getKillGoodsNum() {
        return killGoodsNum;
    }

    public void setKillGoodsNum(int killGoodsNum) {
        this.killGoodsNum = killGoodsNum;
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

    public String getMvpGoodsName() {
        return mvpGoodsName;
    }

    public void setMvpGoodsName(String mvpGoodsName) {
        this.mvpGoodsName = mvpGoodsName;
    }

    public int getMvpGoodsNum() {
        return mvpGoodsNum;
    }

    public void setMvpGoodsNum(int mvpGoodsNum) {
        this.mvpGoodsNum = mvpGoodsNum;
    }

    public String getStartPkScoreDiffStr() {
        return startPkScoreDiffStr;
    }

    public void setStartPkScoreDiffStr(String startPkScoreDiffStr) {
        this.startPkScoreDiffStr = startPkScoreDiffStr;
    }

    public String getInvitedPkScoreDiffStr() {
        return invitedPkScoreDiffStr;
    }

    public void setInvitedPkScoreDiffStr(String invitedPkScoreDiffStr) {
        this.invitedPkScoreDiffStr = invitedPkScoreDiffStr;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public PkEndIMBean getStartPKHost() {
        return startPKHost;
    }

    public void setStartPKHost(PkEndIMBean startPKHost) {
        this.startPKHost = startPKHost;
    }

    public PkEndIMBean getInvitedPKHost() {
        return invitedPKHost;
    }

    public void setInvitedPKHost(PkEndIMBean invitedPKHost) {
        this.invitedPKHost = invitedPKHost;
    }

    public DataPlayerPkInfo getStartPkUserInfo() {
        return startPkUserInfo;
    }

    public void setStartPkUserInfo(DataPlayerPkInfo startPkUserInfo) {
        this.startPkUserInfo = startPkUserInfo;
    }

    public DataPlayerPkInfo getInvitedPkUserInfo() {
        return invitedPkUserInfo;
    }

    public void setInvitedPkUserInfo(DataPlayerPkInfo invitedPkUserInfo) {
        this.invitedPkUserInfo = invitedPkUserInfo;
    }

    public int getInvitedPkScoreDiff() {
        return invitedPkScoreDiff;
    }

    public void setInvitedPkScoreDiff(int invitedPkScoreDiff) {
        this.invitedPkScoreDiff = invitedPkScoreDiff;
    }

    public int getStartPkScoreDiff() {
        return startPkScoreDiff;
    }

    public void setStartPkScoreDiff(int startPkScoreDiff) {
        this.startPkScoreDiff = startPkScoreDiff;
    }

    public long getStartPkLottieId() {
        return startPkLottieId;
    }

    public void setStartPkLottieId(long startPkLottieId) {
        this.startPkLottieId = startPkLottieId;
    }

    public long getInvitedPkLottieId() {
        return invitedPkLottieId;
    }

    public void setInvitedPkLottieId(long invitedPkLottieId) {
        this.invitedPkLottieId = invitedPkLottieId;
    }

    /**
     * Any uid other than the starter's, including one that belongs to neither host, gets the
     * opponent's end animation.
     */
    public long getPKEndLottieId(long uid) {
        if (startPKHost.getUid() == uid) {
            return sponsorEndLottieId;
        }
        return opponentEndLottieId;
    }

    /**
     * Same split as getPKEndLottieId: the starter gets startPkLottieId and every other uid gets
     * invitedPkLottieId.
     */
    public long getRKRankLottieId(long uid) {
        if (startPKHost.getUid() == uid) {
            return startPkLottieId;
        }
        return invitedPkLottieId;
    }

    /**
     * The viewer's side is the starter on a uid match, otherwise the invited host; a loss or a
     * draw on that side yields 0.
     */
    public long getRKMvpLottieId(long uid) {
        if (startPKHost.getUid() == uid) {
            return startPKHost.isWin() ? mvpLottieId : 0;
        }
        return invitedPKHost.isWin() ? mvpLottieId : 0;
    }

    /**
     * Falls back to the invited host's nickname for any uid that does not match the starter.
     */
    public String getAnchorName(long uid) {
        if (startPKHost.getUid() == uid) {
            return startPKHost.getNickName();
        }
        return invitedPKHost.getNickName();
    }

    /**
     * Returns the matching host's head picture, with the invited host as the fallback, and "" when
     * invitedPKHost is null on that fallback path.
     */
    public String getAnchorAvatar(long uid) {
        if (startPKHost.getUid() == uid) {
            return startPKHost != null ? startPKHost.getHeadPic() : "";
        }
        return invitedPKHost != null ? invitedPKHost.getHeadPic() : "";
    }

    /**
     * Returns "" instead of null when there is no MVP, so callers get a string in both cases.
     */
    public String getMvpAvatar() {
        if (mvpUserInfo == null) {
            return "";
        }
        return mvpUserInfo.getHeadPortraitUrl();
    }

    public String getMvpNickName() {
        if (mvpUserInfo == null) {
            return "";
        }
        return mvpUserInfo.getNickname();
    }

    public boolean isHasMvp() {
        return mvpUserInfo != null;
    }

    public boolean isKill() {
        return endType == PK_END_KO;
    }

    /**
     * False for any endType outside 0 to 3, for example an unknown value sent by a newer server.
     */
    public boolean isPKEnd() {
        return endType == PK_END_COMMON || endType == PK_END_KO || endType == PK_END_ARTIFICIAL
                || endType == PK_END_OFF;
    }

    /**
     * 获取mvp界面显示的DataPkEndIMBean
     */
    public DataPkEndIMBean getPKEndMvpBean() {
        // Copies only the MVP and host fields; endType, scores, lottie ids, pattern and vitality
        // keep their defaults. The host objects and mvpUserInfo are the same instances, shared
        // with this bean.
        DataPkEndIMBean dataPkEndIMBean = new DataPkEndIMBean();
        dataPkEndIMBean.setMvpGoodsName(getMvpGoodsName());
        dataPkEndIMBean.setMvpGoodsNum(getMvpGoodsNum());
        dataPkEndIMBean.setMvpUserInfo(getMvpUserInfo());
        dataPkEndIMBean.setStartPKHost(getStartPKHost());
        dataPkEndIMBean.setInvitedPKHost(getInvitedPKHost());
        // Makes isMvpIMType true on the copy, so consumers can tell it apart from the full end
        // message.
        dataPkEndIMBean.setImType(IM_MESSAGE_MVP);
        dataPkEndIMBean.setMvpTimes(getMvpTimes());
        return dataPkEndIMBean;
    }

    /**
     * Returns null when there is no MVP or the viewer's side did not win. With mvpTimes 3 it
     * formats live_new_pk_room_streak_mvp from the nickname, 3, the goods name and the goods
     * count; with 1 or less it uses live_new_pk_room_mvp without the count of times.
     */
    public CharSequence getPKMvpDetail(long uid) {
        if (!isHasMvp()) {
            return null;
        }
        if (startPKHost.getUid() == uid) {
            if (startPKHost.isWin()) {
                if (mvpTimes > 1) {
                    return String.format(
                            ResourceUtils.getString(R.string.live_new_pk_room_streak_mvp),
                            mvpUserInfo.getNickname(), mvpTimes, mvpGoodsName, mvpGoodsNum);
                } else {
                    return String.format(ResourceUtils.getString(R.string.live_new_pk_room_mvp),
                            mvpUserInfo.getNickname(), mvpGoodsName, mvpGoodsNum);
                }
            }
        } else {
            if (invitedPKHost.isWin()) {
                if (mvpTimes > 1) {
                    return String.format(
                            ResourceUtils.getString(R.string.live_new_pk_room_streak_mvp),
                            mvpUserInfo.getNickname(), mvpTimes, mvpGoodsName, mvpGoodsNum);
                } else {
                    return String.format(ResourceUtils.getString(R.string.live_new_pk_room_mvp),
                            mvpUserInfo.getNickname(), mvpGoodsName, mvpGoodsNum);
                }
            }
        }
        return null;
    }

    public String[] getPKMvpLottieDesc(long uid) {
        if (!isHasMvp()) {
            return null;
        }
        // Caps the displayed count; mvpTimes 12000 becomes 9999, and because the field itself is
        // overwritten, later getMvpTimes and getPKMvpDetail calls also see 9999.
        int limitCount = 9999;
        mvpTimes = Math.min(mvpTimes, limitCount);
        String[] descArr;
        if (startPKHost.getUid() == uid) {
            if (startPKHost.isWin()) {
                if (mvpTimes > 1) {
                    // Three lines in order: congratulations with the nickname, the streak line
                    // with mvpTimes, then the gift name and count.
                    descArr = new String[] {
                            ResourceUtils.getFormattedString(R.string.congratulations_someone,
                                    mvpUserInfo.getNickname()),
                            ResourceUtils.getFormattedString(R.string.mvp_of_the_game_again, mvpTimes),
                            ResourceUtils.getFormattedString(R.string.get_mvp_prop, mvpGoodsName, mvpGoodsNum)
                    };
                } else {
                    // Single-MVP variant: the middle line is the plain mvp_of_the_game string,
                    // with no count.
                    descArr = new String[] {
                            ResourceUtils.getFormattedString(R.string.congratulations_someone,
                                    mvpUserInfo.getNickname()),
                            ResourceUtils.getString(R.string.mvp_of_the_game),
                            ResourceUtils.getFormattedString(R.string.get_mvp_prop, mvpGoodsName, mvpGoodsNum)
                    };
                }
                return descArr;
            }
        } else {
            if (invitedPKHost.isWin()) {
                if (mvpTimes > 1) {
                    descArr = new String[] {
                            ResourceUtils.getFormattedString(R.string.congratulations_someone,
                                    mvpUserInfo.getNickname()),
                            ResourceUtils.getFormattedString(R.string.mvp_of_the_game_again, mvpTimes),
                            ResourceUtils.getFormattedString(R.string.get_mvp_prop, mvpGoodsName, mvpGoodsNum)
                    };
                } else {
                    descArr = new String[] {
                            ResourceUtils.getFormattedString(R.string.congratulations_someone,
                                    mvpUserInfo.getNickname()),
                            ResourceUtils.getString(R.string.mvp_of_the_game),
                            ResourceUtils.getFormattedString(R.string.get_mvp_prop, mvpGoodsName, mvpGoodsNum)
                    };
                }
                return descArr;
            }
        }
        // Reached when the viewer's side did not win, including a draw; callers get null, as with
        // no MVP.
        return null;
    }

    /**
     * Unlike the other per-uid methods, this one tests the invited uid explicitly, so a uid that
     * matches neither host returns "". Within a side it uses the win text if that side won, the
     * fail text if the opponent won, and the draw text otherwise. For example, a viewer who is the
     * starter when the invited host won gets getPKFailMessage with startPkScoreDiffDetail and the
     * invited host's nickname.
     */
    public CharSequence getPkEndDetail(Context context, long uid) {
        CharSequence sequence = "";
        int score;
        if (startPKHost.getUid() == uid) {
            if (startPKHost.isWin()) {
                // The level text comes from getUserPkLevel(context) and is passed on as a
                // CharSequence, so any spans it carries stay in the SpanUtils output.
                sequence = startPkUserInfo != null ? startPkUserInfo.getUserPkLevel(context) : "";
                score = startPkUserInfo != null ? startPkUserInfo.getScore() : 0;
                sequence = getPKWinMessage(startPkScoreDiffDetail, invitedPKHost.getNickName(),
                        sequence, score, startPkScoreDiffStr, killGoodsName, killGoodsNum);
            } else if (invitedPKHost.isWin()) {
                sequence = startPkUserInfo != null ? startPkUserInfo.getUserPkLevel(context) : "";
                score = startPkUserInfo != null ? startPkUserInfo.getScore() : 0;
                sequence =
                        getPKFailMessage(startPkScoreDiffDetail, invitedPKHost.getNickName(), sequence,
                                score, startPkScoreDiffStr);
            } else {
                // A draw message uses only the opponent's nickname and the penalty text; no level,
                // score or breakdown is shown.
                sequence = getPKDrawMessage(invitedPKHost.getNickName());
            }
        } else if (invitedPKHost.getUid() == uid) {
            if (invitedPKHost.isWin()) {
                sequence = invitedPkUserInfo != null ? invitedPkUserInfo.getUserPkLevel(context) : "";
                score = invitedPkUserInfo != null ? invitedPkUserInfo.getScore() : 0;
                sequence =
                        getPKWinMessage(invitedPkScoreDiffDetail, startPKHost.getNickName(), sequence,
                                score, invitedPkScoreDiffStr, killGoodsName, killGoodsNum);
            } else if (startPKHost.isWin()) {
                sequence = invitedPkUserInfo != null ? invitedPkUserInfo.getUserPkLevel(context) : "";
                score = invitedPkUserInfo != null ? invitedPkUserInfo.getScore() : 0;
                sequence = getPKFailMessage(invitedPkScoreDiffDetail, startPKHost.getNickName(),
                        sequence, score, invitedPkScoreDiffStr);
            } else {
                sequence = getPKDrawMessage(startPKHost.getNickName());
            }
        }
        return sequence;
    }

    /**
     * In the KO branch, taken whatever the pattern, the text is: KO headline, level, final power,
     * the breakdown with a trailing space, the kill-gift reward, then the penalty text. A non-KO
     * win uses the friendly short form when pattern is 5, and the full form otherwise.
     */
    private CharSequence getPKWinMessage(DataPkScoreDetail scoreDetail, String nickname,
            CharSequence level, int score,
            String socreDiff, String killGoodsName, int killGoodsNum) {
        String punishContent = getPunishVitalityValueText();
        if (isKill()) {
            return new SpanUtils()
                    .a(String.format(ResourceUtils.getString(R.string.live_new_pk_me_ko), nickname))
                    .a(level)
                    .a(String.format(ResourceUtils.getString(R.string.final_battel_power), score, socreDiff))
                    .a(getWinScoreDetailInfo(scoreDetail, false))
                    .a(String.format(ResourceUtils.getString(R.string.live_new_pk_me_ko_reward),
                            killGoodsName,
                            killGoodsNum))
                    .a(punishContent)
                    .j();
        } else {
            // 5 is the friendly PK pattern
            if (getPattern() == 5) {
                return new SpanUtils()
                        .a(String.format(ResourceUtils.getString(R.string.live_friend_pk_me_victory), nickname))
                        .a(punishContent)
                        .j();
            } else {
                return new SpanUtils()
                        .a(String.format(ResourceUtils.getString(R.string.live_new_pk_me_victory), nickname))
                        .a(level)
                        .a(String.format(ResourceUtils.getString(R.string.final_battel_power), score, socreDiff))
                        .a(getWinScoreDetailInfo(scoreDetail, TextUtils.isEmpty(punishContent)))
                        .a(punishContent)
                        .j();
            }
        }
    }

    /**
     * Empty unless both the vitality threshold and the vitality used are positive; it is added as
     * the last segment of every end message.
     */
    private String getPunishVitalityValueText() {
        return (useVitalityPkThreshold > 0 && useVitality > 0) ?
                String.format(
                        ResourceUtils.getString(R.string.live_pk_punish_vitality_text),
                        useVitalityPkThreshold, useVitality) :
                "";
    }

    /**
     * Same layout as the non-KO win: the friendly pattern 5 gives the headline plus penalty, and
     * other patterns add level, final power and the loss breakdown.
     */
    private CharSequence getPKFailMessage(DataPkScoreDetail scoreDetail, String nickname,
            CharSequence level, int score,
            String socreDiff) {
        String punishContent = getPunishVitalityValueText();
        if (getPattern() == 5) {
            return new SpanUtils()
                    .a(String.format(ResourceUtils.getString(R.string.live_friend_pk_me_fail), nickname))
                    .a(punishContent)
                    .j();
        } else {
            return new SpanUtils()
                    .a(String.format(ResourceUtils.getString(R.string.live_new_pk_me_fail), nickname))
                    .a(level)
                    .a(String.format(ResourceUtils.getString(R.string.final_battel_power), score, socreDiff))
                    .a(getFailScoreDetailInfo(scoreDetail, TextUtils.isEmpty(punishContent)))
                    .a(punishContent)
                    .j();
        }
    }

    /**
     * Starts with the pk_include_score header and appends a segment for each non-zero part (basic,
     * level gap, first win, streak, shutdown, kill), formatted with formatWithMark. Whatever the
     * last character of the built text is, it is overwritten with '.' or ' '. With only basic and
     * kill non-zero, the text is the header, then the basic segment, then the kill segment.
     */
    private CharSequence getWinScoreDetailInfo(DataPkScoreDetail scoreDetail, boolean isNoMessage) {
        if (scoreDetail == null) {
            return "";
        }
        StringBuilder scoreDetailBuilder = new StringBuilder();
        scoreDetailBuilder.append(ResourceUtils.getString(R.string.pk_include_score)).append(
                formatData(scoreDetail.getBasicScore(),
                        R.string.pk_base_score_value,
                        true))
                .append(formatData(scoreDetail.getLevelGapScore(), R.string.pk_level_gap_score_value, true))
                .append(formatData(scoreDetail.getFirstWinScore(), R.string.pk_first_win_score_value, true))
                .append(formatData(scoreDetail.getStreakWinScore(), R.string.pk_win_streak_score_value, true))
                .append(formatData(scoreDetail.getEndStreakWinScore(), R.string.pk_shutdown_score_value, true))
                .append(formatData(scoreDetail.getKillScore(), R.string.pk_kill_score_value, true));
        if (isNoMessage) {
            scoreDetailBuilder.setCharAt(scoreDetailBuilder.length() - 1, '.');
        } else {
            scoreDetailBuilder.setCharAt(scoreDetailBuilder.length() - 1, ' ');
        }
        return scoreDetailBuilder;
    }

    /**
     * Loss breakdown: basic, level gap, killScore under the slayed label and run-away, formatted
     * with formatWithoutMark. The last character is closed the same way as in the win breakdown.
     */
    private CharSequence getFailScoreDetailInfo(DataPkScoreDetail scoreDetail, boolean isNoMessage) {
        if (scoreDetail == null) {
            return "";
        }
        StringBuilder scoreDetailBuilder = new StringBuilder();
        scoreDetailBuilder.append(ResourceUtils.getString(R.string.pk_include_score))
                .append(formatData(scoreDetail.getBasicScore(),
                        R.string.pk_base_score_value,
                        false))
                .append(formatData(scoreDetail.getLevelGapScore(), R.string.pk_level_gap_score_value, false))
                .append(formatData(scoreDetail.getKillScore(), R.string.pk_slayed_score_value, false))
                .append(formatData(scoreDetail.getRunAwaySocre(), R.string.pk_escape_score_value, false));
        if (isNoMessage) {
            scoreDetailBuilder.setCharAt(scoreDetailBuilder.length() - 1, '.');
        } else {
            scoreDetailBuilder.setCharAt(scoreDetailBuilder.length() - 1, ' ');
        }
        return scoreDetailBuilder;
    }

    private String formatData(int data, int stringId, boolean isAddMinusMark) {
        if (data != 0) {
            String strData = isAddMinusMark ? ScoreTextUtils.formatWithMark(data)
                    : ScoreTextUtils.formatWithoutMark(data);
            return String.format(ResourceUtils.getString(stringId),
                    strData + "\u3001");
        } else {
            return "";
        }
    }

    /**
     * Pattern 5 picks the friendly draw wording; both forms end with the same penalty text.
     */
    private CharSequence getPKDrawMessage(String nickname) {
        if (getPattern() == 5) {
            return new SpanUtils()
                    .a(String.format(ResourceUtils.getString(R.string.live_friend_pk_draw), nickname))
                    .a(getPunishVitalityValueText())
                    .j();
        } else {
            return new SpanUtils()
                    .a(String.format(ResourceUtils.getString(R.string.live_new_pk_draw), nickname))
                    .a(getPunishVitalityValueText())
                    .j();
        }
    }

    /**
     * Any uid other than the starter's, including an unrelated one, receives invitedPkUserInfo.
     */
    public DataPlayerPkInfo getPKUserInfo(long uid) {
        return startPKHost.getUid() == uid ? startPkUserInfo : invitedPkUserInfo;
    }

    public int getMvpTimes() {
        return mvpTimes;
    }

    public void setMvpTimes(int mvpTimes) {
        this.mvpTimes = mvpTimes;
    }

    public DataPkScoreDetail getStartPkScoreDiffDetail() {
        return startPkScoreDiffDetail;
    }

    public void setStartPkScoreDiffDetail(DataPkScoreDetail startPkScoreDiffDetail) {
        this.startPkScoreDiffDetail = startPkScoreDiffDetail;
    }

    public DataPkScoreDetail getInvitedPkScoreDiffDetail() {
        return invitedPkScoreDiffDetail;
    }

    public void setInvitedPkScoreDiffDetail(DataPkScoreDetail invitedPkScoreDiffDetail) {
        this.invitedPkScoreDiffDetail = invitedPkScoreDiffDetail;
    }

    /**
     * Non-starter uids get the invited host's streak count.
     */
    public int getWinStreakCount(long uid) {
        return startPKHost.getUid() == uid ? startPKHost.getWinStreakCount() : invitedPKHost.getWinStreakCount();
    }

    /**
     * For a uid of either host, the result equals that host's own win flag; a uid belonging to
     * neither host gives false.
     */
    public boolean isWin(long uid) {
        if (startPKHost.getUid() == uid) {
            return startPKHost.isWin() ? true : invitedPKHost.isWin() ? false : false;
        } else if (invitedPKHost.getUid() == uid) {
            return invitedPKHost.isWin() ? true : startPKHost.isWin() ? false : false;
        } else {
            return false;
        }
    }

    /**
     * Requires both hosts to be present and neither to be flagged as the winner; a null host gives
     * false.
     */
    public boolean isDraw() {
        return (startPKHost != null && !startPKHost.isWin() && (invitedPKHost != null && !invitedPKHost.isWin()));
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public int getUseVitality() {
        return useVitality;
    }

    public void setUseVitality(int useVitality) {
        this.useVitality = useVitality;
    }

    public int getUseVitalityPkThreshold() {
        return useVitalityPkThreshold;
    }

    public void setUseVitalityPkThreshold(int useVitalityPkThreshold) {
        this.useVitalityPkThreshold = useVitalityPkThreshold;
    }

    /**
     * 单一主播的PK信息
     */
    public class PkEndIMBean implements BaseData {
        private String headPic;
        private long roomId;
        /**
         * The value the outer class compares with a viewer's uid to decide which side's fields to
         * use.
         */
        private long uid;
        private String nickName;
        /**
         * This flag on each side decides between the win, fail and draw texts, the MVP content and
         * the MVP lottie id.
         */
        private boolean win;
        private int winStreakCount;

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public boolean isWin() {
            return win;
        }

        public void setWin(boolean win) {
            this.win = win;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public int getWinStreakCount() {
            return winStreakCount;
        }

        public void setWinStreakCount(int winStreakCount) {
            this.winStreakCount = winStreakCount;
        }
    }
}

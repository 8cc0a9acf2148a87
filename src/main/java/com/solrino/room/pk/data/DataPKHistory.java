/*
 * Holds one past PK match record received as a network entity (BaseData). It keeps the two scores
 * and the total, a result code, the opponent as a single user or as a list for four-person PK, and
 * a contribution ranking. Two records are equal when their pkId values match, and hashCode hashes
 * only pkId, so collections de-duplicate records by match id whatever their other fields hold.
 */
package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;
import java.util.Objects;

public class DataPKHistory implements BaseData {
    /**
     * 连麦PK id
     */
    private long pkId;

    /**
     * 总分数
     */
    private int totalScore;

    /**
     * 连麦PK 自己得分
     */
    private int score;

    /**
     * 连麦 PK 对手分数
     */
    private int opponentScore;

    /**
     * 连麦pk的对手信息
     */
    private DataLogin opponentUserResp;

    /**
     * 四人PK的对手列表
     */
    private List<DataPkUserResp> opponentUserRespList;

    /**
     * 连麦PK贡献榜
     */
    private List<DataPKHistoryContributionTopN> contributionTopN;
    /**
     * 连麦 PK结果 0-未分胜负，1-赢，2-输
     */
    private int result;
    /**
     * 2 is a four-anchor pk, as PkHistoryAdapter reads it.
     */
    private int bizType;

    /**
     * Values of result; an unset result reads as RESULT_DRAW because the int field defaults to 0.
     */
    public static final int RESULT_DRAW = 0;
    public static final int RESULT_WIN = 1;
    public static final int RESULT_LOSE = 2;

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getOpponentScore() {
        return opponentScore;
    }

    public void setOpponentScore(int opponentScore) {
        this.opponentScore = opponentScore;
    }

    public List<DataPKHistoryContributionTopN> getContributionTopN() {
        return contributionTopN;
    }

    public void setContributionTopN(List<DataPKHistoryContributionTopN> contributionTopN) {
        this.contributionTopN = contributionTopN;
    }

    /**
     * No setter exists, so this returns null unless the field is filled from outside this class's
     * methods.
     */
    public List<DataPkUserResp> getOpponentUserRespList() {
        return opponentUserRespList;
    }

    public DataLogin getOpponentUserResp() {
        return opponentUserResp;
    }

    public void setOpponentUserResp(DataLogin opponentUserResp) {
        this.opponentUserResp = opponentUserResp;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses a getClass comparison rather than instanceof, so an instance of a subclass never
        // equals a DataPKHistory.
        if (obj == null || getClass() != obj.getClass()) return false;
        DataPKHistory entity = (DataPKHistory) obj;
        return this.getPkId() == entity.getPkId();
    }

    @Override
    public int hashCode() {
        // Kept in line with equals: two records with pkId 42 and different scores compare equal
        // and share one hash.
        return Objects.hash(getPkId());
    }

    /**
     * A draw (0), a loss (2) and any unknown code all give false.
     */
    public boolean isWin() {
        return result == RESULT_WIN;
    }

    /**
     * Like opponentUserRespList, bizType has no setter here and stays 0 unless filled from
     * outside.
     */
    public int getBizType() {
        return bizType;
    }
}

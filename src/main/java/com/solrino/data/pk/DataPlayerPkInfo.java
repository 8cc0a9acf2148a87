/*
 * Holds a player's PK profile: uid, nickname, gender, head portrait, current and next level data,
 * score, rank, season and win stats. Many fields have setters, so code can fill or patch a
 * profile. bigLevel, nextBigLevelLottieId, rank, score, season, totalCount, winRatio,
 * winStreakCount and winsCount are read-only.
 */
package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class DataPlayerPkInfo implements BaseData {
    /**
     * bigLevel has no setter while bigLevelName does, so changing the name through code leaves the
     * number as it was.
     */
    private int bigLevel;
    private String bigLevelName;
    private int floorScore;
    private int gender;
    private String headPortraitUrl;
    private long nextBigLevelLottieId;
    private String nextBigLevelName;
    private int nextFloorScore;
    private int nextSmallLevel;
    private String nextSmallLevelName;
    private String nickname;
    /**
     * rank is a long here, while DataPKTaskBean keeps rank as an int.
     */
    private long rank;
    private int score;
    private String season;
    private int smallLevel;
    private String smallLevelName;
    /**
     * totalCount, winsCount and winRatio are each stored as given; nothing here checks that, say,
     * 8 wins out of 10 matches comes with a ratio of 0.8.
     */
    private int totalCount;
    private long uid;
    private double winRatio;
    private int winStreakCount;
    private int winsCount;
    private boolean maxLevel;

    public int getBigLevel() {
        return bigLevel;
    }

    public String getBigLevelName() {
        return bigLevelName;
    }

    public void setBigLevelName(String bigLevelName) {
        this.bigLevelName = bigLevelName;
    }

    public int getFloorScore() {
        return floorScore;
    }

    /**
     * floorScore and nextFloorScore can both be set, with no check that the first is below the
     * second.
     */
    public void setFloorScore(int floorScore) {
        this.floorScore = floorScore;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public long getNextBigLevelLottieId() {
        return nextBigLevelLottieId;
    }

    public String getNextBigLevelName() {
        return nextBigLevelName;
    }

    public void setNextBigLevelName(String nextBigLevelName) {
        this.nextBigLevelName = nextBigLevelName;
    }

    public int getNextFloorScore() {
        return nextFloorScore;
    }

    public void setNextFloorScore(int nextFloorScore) {
        this.nextFloorScore = nextFloorScore;
    }

    public int getNextSmallLevel() {
        return nextSmallLevel;
    }

    public void setNextSmallLevel(int nextSmallLevel) {
        this.nextSmallLevel = nextSmallLevel;
    }

    public String getNextSmallLevelName() {
        return nextSmallLevelName;
    }

    public void setNextSmallLevelName(String nextSmallLevelName) {
        this.nextSmallLevelName = nextSmallLevelName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public String getSeason() {
        return season;
    }

    public int getSmallLevel() {
        return smallLevel;
    }

    public void setSmallLevel(int smallLevel) {
        this.smallLevel = smallLevel;
    }

    public String getSmallLevelName() {
        return smallLevelName;
    }

    public void setSmallLevelName(String smallLevelName) {
        this.smallLevelName = smallLevelName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public long getUid() {
        return uid;
    }

    /**
     * setUid takes any long, 0 included; a field that was never set also reads 0.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public double getWinRatio() {
        return winRatio;
    }

    public int getWinStreakCount() {
        return winStreakCount;
    }

    public int getWinsCount() {
        return winsCount;
    }

    public boolean isMaxLevel() {
        return maxLevel;
    }

    /**
     * maxLevel can be set on its own; nothing here clears the next-level fields when it becomes
     * true.
     */
    public void setMaxLevel(boolean maxLevel) {
        this.maxLevel = maxLevel;
    }
}

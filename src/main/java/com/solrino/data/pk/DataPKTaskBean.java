/*
 * Holds a PK level and task summary: current and next small and big level names and numbers, floor
 * scores and a max-level flag. It also has vitality, a nickname, a nested task panel, score, rank,
 * win stats, random-match counts and a season. Every field is read-only and defaults to null, 0 or
 * false.
 */
package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class DataPKTaskBean implements BaseData {
    private String bigLevelName;
    /**
     * floorScore and nextFloorScore are plain ints, and nothing here checks that score falls
     * between them.
     */
    private int floorScore;
    private String nextBigLevelName;
    private int nextFloorScore;
    private int nextSmallLevel;
    private String nextSmallLevelName;
    private int smallLevel;
    private String smallLevelName;
    private boolean maxLevel;

    public String getBigLevelName() {
        return bigLevelName;
    }

    public int getFloorScore() {
        return floorScore;
    }

    public String getNextBigLevelName() {
        return nextBigLevelName;
    }

    public int getNextFloorScore() {
        return nextFloorScore;
    }

    public int getNextSmallLevel() {
        return nextSmallLevel;
    }

    public String getNextSmallLevelName() {
        return nextSmallLevelName;
    }

    public int getSmallLevel() {
        return smallLevel;
    }

    public String getSmallLevelName() {
        return smallLevelName;
    }

    public boolean isMaxLevel() {
        return maxLevel;
    }

    private int anchorVitality;
    private String anchorVitalityDesc;
    private String nickname;
    private DataPkPanelTaskResp pkPanelTaskResp;
    private int bigLevel;
    private int score;
    private int rank;
    private int winStreakCount;
    /**
     * winRatio is a stored double and is not computed from randomPkNum and randomPkWinNum; for
     * example, 10 matches with 6 wins need not come with a stored 0.6.
     */
    private double winRatio;
    private long randomPkNum;
    private long randomPkWinNum;
    private String season;
    /**
     * seasonTime is a long with no unit fixed here; season is a separate string.
     */
    private long seasonTime;

    public int getAnchorVitality() {
        return anchorVitality;
    }

    public String getAnchorVitalityDesc() {
        return anchorVitalityDesc;
    }

    public String getNickname() {
        return nickname;
    }

    public DataPkPanelTaskResp getPkPanelTaskResp() {
        return pkPanelTaskResp;
    }

    public int getBigLevel() {
        return bigLevel;
    }

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public int getWinStreakCount() {
        return winStreakCount;
    }

    public double getWinRatio() {
        return winRatio;
    }

    public long getRandomPkNum() {
        return randomPkNum;
    }

    public long getRandomPkWinNum() {
        return randomPkWinNum;
    }

    public String getSeason() {
        return season;
    }

    public long getSeasonTime() {
        return seasonTime;
    }
}

package com.solrino.data.pk;

import com.solrino.base.network.BaseData;

public class DataPkAnchorTaskListBean implements BaseData {
    private int bigLevel;
    private int randomPkNum;
    private int randomPkWinNum;
    private int rank;
    private int score;
    private String season;
    private long seasonTime;
    private String taskName;
    private String taskPic;
    private double winRatio;
    private int winStreakCount;

    public int getBigLevel() {
        return bigLevel;
    }

    public int getRandomPkNum() {
        return randomPkNum;
    }

    public int getRandomPkWinNum() {
        return randomPkWinNum;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public String getSeason() {
        return season;
    }

    public long getSeasonTime() {
        return seasonTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskPic() {
        return taskPic;
    }

    public double getWinRatio() {
        return winRatio;
    }

    public int getWinStreakCount() {
        return winStreakCount;
    }
}

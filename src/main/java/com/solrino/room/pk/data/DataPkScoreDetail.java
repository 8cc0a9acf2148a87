package com.solrino.room.pk.data;

import java.io.Serializable;

/**
 * How one side's PK score is made up: base, level gap, first win, win streak, pet talent, ending
 * the other's streak and kill scores, the run-away penalty and the total.
 */
public class DataPkScoreDetail implements Serializable {

    private int basicScore;
    private int levelGapScore;
    private int firstWinScore;
    private int streakWinScore;
    private int petTalentScore;
    private int endStreakWinScore;
    private int killScore;
    private int runAwaySocre;
    private int totalScore;

    public int getBasicScore() {
        return basicScore;
    }

    public int getLevelGapScore() {
        return levelGapScore;
    }

    public int getFirstWinScore() {
        return firstWinScore;
    }

    public int getStreakWinScore() {
        return streakWinScore;
    }

    public int getPetTalentScore() {
        return petTalentScore;
    }

    public int getEndStreakWinScore() {
        return endStreakWinScore;
    }

    public int getKillScore() {
        return killScore;
    }

    public int getRunAwaySocre() {
        return runAwaySocre;
    }

    public int getTotalScore() {
        return totalScore;
    }
}

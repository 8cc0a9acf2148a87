/*
 * Holds an album's top achievement icon and top task id, with achieved and total achievement
 * counts.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

public class DataAlbumAchievementInfo implements BaseData {
    private String topAchievementIcon;
    /**
     * Boxed Long, so a missing top task stays null and must be checked before unboxing.
     */
    private Long topTaskId;

    public String getTopAchievementIcon() {
        return topAchievementIcon;
    }

    public Long getTopTaskId() {
        return topTaskId;
    }

    private int achievedNum;
    private int totalAchievementNum;

    public int getAchievedNum() {
        return achievedNum;
    }

    public int getTotalAchievementNum() {
        return totalAchievementNum;
    }
}

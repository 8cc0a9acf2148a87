package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

public class DataTaskAchievement implements BaseData {
    private String achievementIcon;
    private long completionTime;
    private String specialIcon;

    public String getAchievementIcon() {
        return achievementIcon;
    }

    public long getCompletionTime() {
        return completionTime;
    }

    public String getSpecialIcon() {
        return specialIcon;
    }
}

/*
 * Carries one achievement entry: a long id, an achievement icon, a completion time and a special
 * icon, all read-only.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

public class DataTaskAchievement implements BaseData {
    /**
     * The showcase opens the task detail page under this id (AtlasTaskCallBack.showMyTaskDetailsPage).
     */
    private long id;
    private String achievementIcon;
    /**
     * A long with no unit fixed in this class; an unset field reads 0, which cannot be told apart
     * from a real 0.
     */
    private long completionTime;
    private String specialIcon;

    public long getId() {
        return id;
    }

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

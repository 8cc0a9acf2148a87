/*
 * Bundles an album task's achievement info, room flag, task detail and owner.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataAlbumTaskResp implements BaseData {
    private DataAlbumAchievementInfo albumAchievementInfo;
    /**
     * A String rather than a boolean, so callers must compare its text; it is null when absent.
     */
    private String hasRoom;
    private DataAlbumTaskDetail taskDetail;
    private DataLogin userResp;

    public DataAlbumAchievementInfo getAlbumAchievementInfo() {
        return albumAchievementInfo;
    }

    public String getHasRoom() {
        return hasRoom;
    }

    public DataAlbumTaskDetail getTaskDetail() {
        return taskDetail;
    }

    /** The task owner, shown in the task detail page's login info. */
    public DataLogin getUserResp() {
        return userResp;
    }
}

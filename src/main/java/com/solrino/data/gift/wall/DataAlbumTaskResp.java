package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

public class DataAlbumTaskResp implements BaseData {
    private DataAlbumAchievementInfo albumAchievementInfo;
    private String hasRoom;
    private DataAlbumTaskDetail taskDetail;

    public DataAlbumAchievementInfo getAlbumAchievementInfo() {
        return albumAchievementInfo;
    }

    public String getHasRoom() {
        return hasRoom;
    }

    public DataAlbumTaskDetail getTaskDetail() {
        return taskDetail;
    }
}

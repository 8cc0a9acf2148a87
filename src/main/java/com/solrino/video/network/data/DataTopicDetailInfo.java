package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

/**
 * Wraps one DataTopicDetail under themeResp, which stays null until it is set.
 */
public class DataTopicDetailInfo implements BaseData {
    private DataTopicDetail themeResp;

    public DataTopicDetail getThemeResp() {
        return themeResp;
    }
}

/*
 * Pairs an avatar URL with the level info object; either may be null when missing.
 */
package com.solrino.data.user.level;

import com.solrino.base.network.BaseData;

public class DataLevelCenter implements BaseData {
    private String headPortraitUrl;
    private DataLevelInfo levelInfo;

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public DataLevelInfo getLevelInfo() {
        return levelInfo;
    }
}

package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The contributor info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataContributorInfo implements BaseData {

    private String headPortraitUrl;
    private long score;

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public long getScore() {
        return score;
    }
}

/*
 * Reward display settings: background and foreground picture URLs and a reward description, all
 * read-only strings.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataRewardConfigResp implements BaseData {
    private String backgroundPicUrl;
    private String foregroundPicUrl;
    private String rewardDesc;

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public String getForegroundPicUrl() {
        return foregroundPicUrl;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }
}

/*
 * Data for an hourly-rank pop-up message: anchor and user records, an award text, a link, a
 * message, a ranking and a time period. Only the anchor record has a setter, so callers can
 * replace it after the rest is filled; the other values are read-only.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataHourlyRankPopMsgBean implements BaseData {
    private DataLogin anchorInfo;
    private String award;
    private String link;
    private String message;
    /**
     * ranking is an int with no range check here, and it is 0 when unset.
     */
    private int ranking;
    private String timePeriod;
    private DataLogin userInfo;

    public DataLogin getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(DataLogin anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public String getAward() {
        return award;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public int getRanking() {
        return ranking;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }
}

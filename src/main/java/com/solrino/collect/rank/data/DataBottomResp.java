package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The viewer's own row under a ranking: rank (0 = not ranked), title, text, the score still
 * missing to the next place and the button text.
 */
public class DataBottomResp implements BaseData {
    private DataLogin userResp;
    private int rank;
    private String title;
    private String desc;
    private long difference;
    private String buttonText;

    public DataLogin getUserResp() {
        return userResp;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public long getDifference() {
        return difference;
    }

    public String getButtonText() {
        return buttonText;
    }
}

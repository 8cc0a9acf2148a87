package com.solrino.room.core.data;

import java.io.Serializable;

/**
 * An operations recommendation shown in the room (a floating activity entry or a first-charge
 * page): its picture, its link, and for a pop-up how often and how many times it pops.
 */
public class DataOperationRecommend implements Serializable {

    private String picUrl;
    private String link;
    private long interval;
    private int popCount;

    public String getPicUrl() {
        return picUrl;
    }

    public String getLink() {
        return link;
    }

    public long getInterval() {
        return interval;
    }

    public int getPopCount() {
        return popCount;
    }
}

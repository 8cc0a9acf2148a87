package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/** A role's popularity card: its picture and size, the popularity value and its top fans. */
public class DataPopularityCardResp implements BaseData {

    private String pic;
    private int width;
    private int height;
    private long popularityValue;
    private List<DataLogin> userRespList;
    private String copywriting;
    private String buttonCopywriting;
    /** Popularity the role needs for its next level; the card reads -1 as the top level. */
    private long nextPopularity;

    public String getPic() {
        return pic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getPopularityValue() {
        return popularityValue;
    }

    public List<DataLogin> getUserRespList() {
        return userRespList;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public String getButtonCopywriting() {
        return buttonCopywriting;
    }

    public long getNextPopularity() {
        return nextPopularity;
    }
}

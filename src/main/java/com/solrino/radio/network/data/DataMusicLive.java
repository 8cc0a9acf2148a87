package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLivingRoom;
import java.util.List;

/**
 * The living rooms shown on the music page, with the strip's title and whether it offers more.
 */
public class DataMusicLive implements BaseData {
    private List<DataLivingRoom> living;
    // Heading of the live strip.
    private String title;
    // Whether the strip shows "more", which opens the live corridor.
    private boolean isMore;

    public List<DataLivingRoom> getLiving() {
        return living;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMore() {
        return isMore;
    }
}

package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLivingRoom;
import java.util.List;

/**
 * The living rooms shown on the music page.
 */
public class DataMusicLive implements BaseData {
    private List<DataLivingRoom> living;

    public List<DataLivingRoom> getLiving() {
        return living;
    }
}

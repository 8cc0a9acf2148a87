package com.solrino.room.sound.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The pia drama library's tags: the tab tags, the tags of the time popup and all the other tags.
 */
public class DataPiaDramaTagsList implements BaseData {

    private List<DataPiaDramaTagInfo> type;
    private List<DataPiaDramaTagInfo> time;
    private List<DataPiaDramaTagInfo> normal;

    public List<DataPiaDramaTagInfo> getType() {
        return type;
    }

    public List<DataPiaDramaTagInfo> getTime() {
        return time;
    }

    public List<DataPiaDramaTagInfo> getNormal() {
        return normal;
    }
}

package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.room.core.data.DataRestLoopPlay;

import java.util.List;

/**
 * What a resting room is playing in its loop.
 */
public class DataRestRoomCurrentPlay implements BaseData {

    private List<DataRestLoopPlay> restRoomPlay;

    public List<DataRestLoopPlay> getRestRoomPlay() {
        return restRoomPlay;
    }
}

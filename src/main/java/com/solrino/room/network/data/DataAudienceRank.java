package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * One page of the room's online audience rank (the auditorium list) and the audience total.
 */
public class DataAudienceRank implements BaseData {
    private List<DataLogin> data;
    private int dataTotal;

    public List<DataLogin> getData() {
        return data;
    }

    public int getDataTotal() {
        return dataTotal;
    }
}

package com.solrino.data.live;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRoomManagerList implements BaseData {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}

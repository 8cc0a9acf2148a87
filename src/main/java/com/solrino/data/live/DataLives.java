/*
 * Holds a list of DataLiveRoomInfo and dataTotal; nothing here ties dataTotal to the size of the
 * list.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataLives implements BaseData {
    private List<DataLiveRoomInfo> data;
    private int dataTotal;

    public List<DataLiveRoomInfo> getData() {
        return data;
    }

    public int getDataTotal() {
        return dataTotal;
    }
}

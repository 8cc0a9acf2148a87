package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

/**
 * The room assemble model bean data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataRoomAssembleModelBean implements BaseData {

    private ArrayList<DataLiveAssembleBean> roomAssembleList;
    private int type;
    private boolean more;

    public ArrayList<DataLiveAssembleBean> getRoomAssembleList() {
        return roomAssembleList;
    }

    public int getType() {
        return type;
    }

    public boolean isMore() {
        return more;
    }
}

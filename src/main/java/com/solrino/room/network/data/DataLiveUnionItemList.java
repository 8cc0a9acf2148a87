package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

/**
 * The live union item list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataLiveUnionItemList implements BaseData {

    private ArrayList<DataLiveAssembleBean> roomAssembleList;

    public ArrayList<DataLiveAssembleBean> getRoomAssembleList() {
        return roomAssembleList;
    }
}

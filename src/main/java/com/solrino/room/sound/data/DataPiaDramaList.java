package com.solrino.room.sound.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The pia drama list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPiaDramaList implements BaseData {

    private List<DataPiaDrama> data;

    public List<DataPiaDrama> getData() {
        return data;
    }
}

package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLivingRoom;
import java.util.List;

public class DataRadioDramaTimeList implements BaseData {
    private List<DataRadioDramaTime> itemTimeRespList;
    private DataLivingRoom livingRoom;

    public List<DataRadioDramaTime> getItemTimeRespList() {
        return itemTimeRespList;
    }

    public DataLivingRoom getLivingRoom() {
        return livingRoom;
    }

    public List<DataRadioDramaTimeItem> getFilterRadioDramaTimeRespList(DataRadioDramaTime p0) {
        return null;
    }
}

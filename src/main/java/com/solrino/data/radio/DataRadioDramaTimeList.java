package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLivingRoom;
import java.util.ArrayList;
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

    /**
     * The page's entries as schedule rows, leaving out empty ones. Entries that share their update
     * time with the one before them (the last row of the previous page included) are marked, so
     * the time shows once per run.
     */
    public List<DataRadioDramaTimeItem> getFilterRadioDramaTimeRespList(DataRadioDramaTime lastTime) {
        List<DataRadioDramaTimeItem> items = new ArrayList<>();
        if (itemTimeRespList == null) {
            return items;
        }
        DataRadioDramaTime previous = lastTime;
        for (DataRadioDramaTime time : itemTimeRespList) {
            if (time == null || (!time.isRadioData() && !time.isLiveData())) {
                continue;
            }
            if (previous != null && previous.getWorkUpdateTime() == time.getWorkUpdateTime()) {
                previous.setSameTimeAfter(true);
                time.setSameTimeBefore(true);
            }
            DataRadioDramaTimeItem item = new DataRadioDramaTimeItem();
            item.setType(DataRadioDramaTimeItem.DATA_TYPE);
            item.setDataRadioDramaTime(time);
            items.add(item);
            previous = time;
        }
        return items;
    }
}

package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveScheduleTime;

public class DataRadioDramaTime implements BaseData {
    private long dateNode;
    private DataRadioDrama radioDramaResp;
    private DataLiveScheduleTime roomTimeResp;
    private String updateSetTitle;
    private long workUpdateTime;
    private String workUpdateTimeFormat;
    private boolean liveData;
    private boolean radioData;

    public long getDateNode() {
        return dateNode;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public DataLiveScheduleTime getRoomTimeResp() {
        return roomTimeResp;
    }

    public String getUpdateSetTitle() {
        return updateSetTitle;
    }

    public long getWorkUpdateTime() {
        return workUpdateTime;
    }

    public String getWorkUpdateTimeFormat() {
        return workUpdateTimeFormat;
    }

    public boolean isLiveData() {
        return liveData;
    }

    public boolean isRadioData() {
        return radioData;
    }

    public boolean hasSameTimeAfter() {
        return false;
    }

    public boolean hasSameTimeBefore() {
        return false;
    }
}

/*
 * Links a live room to a cv id, with display texts for remark, source and time. timeStr is already
 * text, so no formatting happens here, and all fields are read-only.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

public class DataRadioDramaRoomAssembleResp implements BaseData {
    private long cvId;
    private String remarkText;
    private DataLiveRoomInfo roomResp;
    private String sourceText;
    private String timeStr;

    public long getCvId() {
        return cvId;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public String getSourceText() {
        return sourceText;
    }

    public String getTimeStr() {
        return timeStr;
    }
}

/*
 * One room entry in a collection: a cover picture, a data source number and its text, a living
 * room type, a radio drama id and the room itself. Only livingRoomType has a setter, so code can
 * change an entry's type after it is built while every other field stays as received.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataRoomAssembleResp implements BaseData {
    private String coverPic;
    private int dataSource;
    private String sourceText;
    private int livingRoomType;
    private long radioDramaId;
    private DataLiveRoomInfo roomResp;

    public String getCoverPic() {
        return coverPic;
    }

    public int getDataSource() {
        return dataSource;
    }

    public String getSourceText() {
        return sourceText;
    }

    public int getLivingRoomType() {
        return livingRoomType;
    }

    public void setLivingRoomType(int livingRoomType) {
        this.livingRoomType = livingRoomType;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }
}

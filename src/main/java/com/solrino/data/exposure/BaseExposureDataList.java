package com.solrino.data.exposure;

import com.solrino.data.live.DataLives;
import com.solrino.data.novel.DataNovelList;
import com.solrino.data.video.DataMyVideoWrapper;
import java.util.List;

public interface BaseExposureDataList {
    void getAnimeData();
    int getBizType();
    DataNovelList getDubNovelData();
    List<BaseExposureData> getItemExposureList();
    long getLatestTime();
    DataNovelList getNovelData();
    DataLives getRoomData();
    DataMyVideoWrapper getVideoData();
    void setAnimeData(Object p0);
    void setBizType(int p0);
    void setDubNovelData(DataNovelList p0);
    void setLatestTime(long p0);
    void setNovelData(DataNovelList p0);
    void setRoomData(DataLives p0);
    void setVideoData(DataMyVideoWrapper p0);
}

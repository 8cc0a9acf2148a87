/*
 * Holds one personal-page works section whose bizType selects which of several content lists is
 * active, and exposes that list's items for exposure tracking. getItemExposureList switches on
 * bizType, copies the matching list's elements into a new list of BaseExposureData and returns it,
 * ignoring the other content fields. So bizType must match the populated field before exposure is
 * read.
 */
package com.solrino.data.person.work;

import com.solrino.data.exposure.BaseExposureData;
import com.solrino.data.exposure.BaseExposureDataList;
import com.solrino.data.live.DataLives;
import com.solrino.data.novel.DataNovelList;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataMyVideoWrapper;

import java.util.ArrayList;
import java.util.List;

/** 个人主页-作品数据 */
public class DataWorks implements BaseExposureDataList {

    /**
     * bizType codes handled by getItemExposureList: 1 live rooms, 8 novels, 12 videos, 36 anime.
     */
    public static final int WORKS_LIST_TYPE_LIVE = 1;
    public static final int WORKS_LIST_TYPE_NOVEL = 8;

    public static final int WORKS_LIST_TYPE_VIDEO = 12;

    public static final int WORKS_LIST_TYPE_ANIME = 36;

    /**
     * Not matched in getItemExposureList, so a section with this bizType yields null there.
     */
    public static final int WORKS_LIST_NOVEL_ACTOR = 104;

    private long latestTime;
    private DataLives roomData;
    private DataNovelList novelData;

    /**
     * Has a getter and setter, but no case in getItemExposureList reads it.
     */
    private DataNovelList dubNovelData;
    private DataMyVideoWrapper videoData;


    private int bizType;
    private DataWorkOneTypeList<DataAnimeInfo> animeData;





    public DataWorkOneTypeList<DataAnimeInfo> getAnimeData() {
        return animeData;
    }

    public int getBizType() {
        return bizType;
    }

    public DataNovelList getDubNovelData() {
        return dubNovelData;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public DataNovelList getNovelData() {
        return novelData;
    }

    public DataLives getRoomData() {
        return roomData;
    }

    public DataMyVideoWrapper getVideoData() {
        return videoData;
    }

    public void setAnimeData(DataWorkOneTypeList<DataAnimeInfo> animeData) {
        this.animeData = animeData;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setDubNovelData(DataNovelList dubNovelData) {
        this.dubNovelData = dubNovelData;
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public void setNovelData(DataNovelList novelData) {
        this.novelData = novelData;
    }

    public void setRoomData(DataLives roomData) {
        this.roomData = roomData;
    }

    public void setVideoData(DataMyVideoWrapper videoData) {
        this.videoData = videoData;
    }

    @Override
    public List<BaseExposureData> getItemExposureList() {

        List<BaseExposureData> exposureDataList;

        // Example: bizType 8 with novelData holding three items returns a new three-element list;
        // bizType 8 with novelData null returns an empty list, not null.
        switch (bizType){
            case WORKS_LIST_TYPE_LIVE:
                exposureDataList = new ArrayList<>();
                if(null != roomData && roomData.getData() != null){
                    List<?> tempDataList =  roomData.getData();
                    for (int i = 0, size = tempDataList.size(); i < size; i++) {
                        // Each element is cast one by one; an element that is not a
                        // BaseExposureData throws ClassCastException here and ends the whole call.
                        exposureDataList.add((BaseExposureData) tempDataList.get(i));
                    }
                }
                return exposureDataList;
            case WORKS_LIST_TYPE_NOVEL:
                exposureDataList = new ArrayList<>();
                if(null != novelData && novelData.getData() != null){
                    List<?> tempDataList =  novelData.getData();
                    for (int i = 0, size = tempDataList.size(); i < size; i++) {
                        exposureDataList.add((BaseExposureData) tempDataList.get(i));
                    }
                }
                return exposureDataList;

            case WORKS_LIST_TYPE_VIDEO:
                exposureDataList = new ArrayList<>();
                if(null != videoData && videoData.getData() != null){
                    List<?> tempDataList =  videoData.getData();
                    for (int i = 0, size = tempDataList.size(); i < size; i++) {
                        exposureDataList.add((BaseExposureData) tempDataList.get(i));
                    }
                }
                return exposureDataList;

            case WORKS_LIST_TYPE_ANIME:
                exposureDataList = new ArrayList<>();
                if(null != animeData && animeData.getData() != null){
                    List<?> tempDataList =  animeData.getData();
                    for (int i = 0, size = tempDataList.size(); i < size; i++) {
                        exposureDataList.add((BaseExposureData) tempDataList.get(i));
                    }
                }
                return exposureDataList;
        }

        // Reached for every bizType outside the four cases, including 0 when never set, so callers
        // must handle a null result as well as an empty one.
        return null;
    }
}

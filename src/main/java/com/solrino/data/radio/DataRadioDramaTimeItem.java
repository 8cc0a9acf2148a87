/*
 * Describes one schedule-list row, which carries a live-room list, a title or a DataRadioDramaTime
 * entry, and getItemType turns whichever it carries into one of four row layouts.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

import java.util.List;

public class DataRadioDramaTimeItem implements BaseData {

    /**
     * These two values go in the type field, while the ITEM_TYPE values are what getItemType
     * returns, so DATA_TYPE and ITEM_TYPE_SCHEDULE sharing the value 1 belong to separate sets.
     */
    public static final int DATA_TYPE = 1;
    public static final int TITLE_TYPE = 2;
    public static final int ITEM_TYPE_SCHEDULE = 1;
    public static final int ITEM_TYPE_LIVING_LANE = 2;//房间可以左右滑动的类型
    public static final int ITEM_TYPE_LIVING_SCHEDULE = 3;
    public static final int ITEM_TYPE_TIME_SCHEDULE = 4;//时间列表的title（与房间可滑动的进行区分）

    private int type;
    private String title;
    private String titleUrl;
    private List<DataLiveRoomInfo> liveRoomInfoList;
    private DataRadioDramaTime dataRadioDramaTime;

    public DataRadioDramaTimeItem() {

    }

    /**
     * Builds a lane row; type stays 0, which getItemType never reaches here because it checks the
     * room list first.
     */
    public DataRadioDramaTimeItem(List<DataLiveRoomInfo> liveRoomInfoList, String title) {
        this.liveRoomInfoList = liveRoomInfoList;
        this.title = title;
    }

    public DataRadioDramaTime getDataRadioDramaTime() {
        return dataRadioDramaTime;
    }

    public List<DataLiveRoomInfo> getLiveRoomInfoList() {
        return liveRoomInfoList;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public int getType() {
        return type;
    }

    public void setDataRadioDramaTime(DataRadioDramaTime dataRadioDramaTime) {
        this.dataRadioDramaTime = dataRadioDramaTime;
    }

    public void setLiveRoomInfoList(List<DataLiveRoomInfo> liveRoomInfoList) {
        this.liveRoomInfoList = liveRoomInfoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Checks in a fixed order: a non-null room list, even an empty one, wins over everything, so a
     * row with rooms and type 2 still gives 2; then type 2 gives 4; otherwise the time entry's
     * radio flag gives 1 and its live flag 3. With no time entry, or neither flag set, it returns
     * 0.
     */
    public int getItemType() {
        int itemType = 0;
        if (getLiveRoomInfoList() != null) {
            itemType = ITEM_TYPE_LIVING_LANE;
        } else if (getType() == TITLE_TYPE) {
            itemType = ITEM_TYPE_TIME_SCHEDULE;
        } else {
            DataRadioDramaTime radioDramaTime = getDataRadioDramaTime();
            if (radioDramaTime != null) {
                if (radioDramaTime.isRadioData()) {
                    itemType = ITEM_TYPE_SCHEDULE;
                } else if (radioDramaTime.isLiveData()) {
                    itemType = ITEM_TYPE_LIVING_SCHEDULE;
                }
            }
        }
        return itemType;
    }

}

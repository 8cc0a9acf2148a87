/*
 * Carries a room's media list together with a maximum size, an out-of-range flag and a separate
 * list of back pictures. getPicUrls derives picture file names from data by media type, and the
 * other members are plain accessors.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;
import java.util.List;

public class DataRoomPicAndVideoInfo implements BaseData {


    private static final long serialVersionUID = -1118670593739480867L;
    private int maxSize;
    private List<DataRoomPicAndVideo> data;
    private boolean outOfArray;
    private List<DataRoomPicAndVideo> backPicList;

    public ArrayList<String> getPicUrls() {
        // A fresh list is built on each call, and an empty list rather than null comes back when
        // data is null or empty.
        ArrayList<String> picUrlsList = new ArrayList<String>();
        if (data == null || data.size() <= 0) {
            return picUrlsList;
        }
        // Entries keep their order; for media types [4, 2, 4] the result holds the first and third
        // file names.
        for (DataRoomPicAndVideo picAndVideo : data) {
            // media type 4: picture
            if (picAndVideo.getMediaType() == 4) {
                String picUrl = picAndVideo.getFileName();
                picUrlsList.add(picUrl);
            }
        }
        return picUrlsList;

    }

    public List<DataRoomPicAndVideo> getBackPicList() {
        return backPicList;
    }

    public List<DataRoomPicAndVideo> getData() {
        return data;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isOutOfArray() {
        return outOfArray;
    }

    public void setBackPicList(List<DataRoomPicAndVideo> backPicList) {
        this.backPicList = backPicList;
    }

    public void setData(List<DataRoomPicAndVideo> data) {
        this.data = data;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setOutOfArray(boolean outOfArray) {
        this.outOfArray = outOfArray;
    }

    @Override
    public String toString() {
        // backPicList is not printed.
        return "DataRoomPicAndVideoInfo{" + "maxSize=" + maxSize + ", outOfArray=" + outOfArray
                + ", data=" + data + '}';
    }
}
